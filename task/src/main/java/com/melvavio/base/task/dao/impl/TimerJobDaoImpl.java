/*
 * Wraps the injected TimerJobDao and makes adding a job id a check-then-insert.
 */
package com.melvavio.base.task.dao.impl;

import com.melvavio.base.task.dao.TimerJobDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class TimerJobDaoImpl{
	
	@Autowired
	private TimerJobDao timerJobDao;
	
	public List<String> getAllJobIds() {
		return timerJobDao.getAllJobIds();
	}

	/**
	 * Inserts the id and jobId pair only when getJobId returns null for jobId. A repeated call
	 * with a known jobId does nothing.
	 */
	public void addJobId(String id,String jobId) {
		String jId = getJobId(jobId);
		if(null == jId){
			Map<String, String> m = new HashMap<String, String>();
			m.put("id", id);
			m.put("jobId", jobId);
			timerJobDao.addJobId(m);
		}
	}

	public void deleteJobId(String jobId) {
		 timerJobDao.deleteJobId(jobId);
	}

	/**
	 * addJobId treats a null result from this lookup as "not yet stored".
	 */
	public String getJobId(String jobId) {
		return timerJobDao.getJob(jobId);
	}
	
}
