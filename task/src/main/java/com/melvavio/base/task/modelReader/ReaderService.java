/*
 * Gives access to the loaded job and front-dependency maps and to the calls that load them from
 * files. It also parses a comma-and-colon context string into a map.
 */
package com.melvavio.base.task.modelReader;

import com.melvavio.base.task.jaxb.FrontDependency;
import com.melvavio.base.task.jaxb.Job;

import java.util.Map;

public interface ReaderService {
	public Map<String, Job> getJobs() throws Exception;
	public Map<String, FrontDependency> getFrontDependencies() throws Exception;
	public void loadJobs() throws Exception;
	public void loadFrontDependencies() throws Exception;
	public Map<String, String> ContextToMap(String context) throws Exception;
}
