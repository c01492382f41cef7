/*
 * Store of timer job ids. TimerJobDaoImpl calls getJob first and calls addJobId only when getJob
 * returns null.
 */
package com.melvavio.base.task.dao;

import java.util.List;
import java.util.Map;

public interface TimerJobDao {

	public List<String> getAllJobIds();

	public void addJobId(Map<String, String> m);

	public void deleteJobId(String jobId);

	public String getJob(String jobId);

}
