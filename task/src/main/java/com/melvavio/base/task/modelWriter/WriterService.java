/*
 * Changes to job and front-dependency definitions that are saved to file, plus turning a context
 * map back into its comma-and-colon string form.
 */
package com.melvavio.base.task.modelWriter;

import com.melvavio.base.task.jaxb.FrontDependency;
import com.melvavio.base.task.jaxb.Job;

import java.util.Map;

public interface WriterService {
	public void updateJob(Job job) throws Exception;
	public void updateFrontDependency(FrontDependency fd) throws Exception;
	public void deleteJob(String jobId) throws Exception;
	public void deleteFrontDependency(String fdId) throws Exception;
	public String MapToContext(Map<String, String> context) throws Exception;
}
