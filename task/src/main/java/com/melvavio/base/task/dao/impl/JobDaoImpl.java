/*
 * Wraps the injected JobDao, turning taskId and bizId arguments into key maps and reducing list
 * queries to their first element.
 */
package com.melvavio.base.task.dao.impl;

import com.melvavio.base.task.dao.JobDao;
import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.model.TaskContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class JobDaoImpl{
	
	/**
	 * Set by Spring injection. Every method except getJobDesById goes through it.
	 */
	@Autowired
	private JobDao jobDao;
	
	/**
	 * Ignores jobId and builds a new JobDes with the same fixed values on every call, including a
	 * one-entry context, 3 minutes for exec expiry, 3 max exec times and a 1 second first delay.
	 */
	public JobDes getJobDesById(String jobId) {
		JobDes job = new JobDes();
		job.setJobId("job001");
		job.setJobName("第一个job");
		job.setJobMethod("spring:testTask.handle");
		Map<String , String> context = new HashMap<>();
		context.put("test", "jdoe test");
		job.setContext(context);
		job.setExecExpireMinute(3);
		job.setMaxExecTimes(3);
		job.setFirstExecDelaySeconds(1);
		return job;
	}
	
	public void saveTaskContext(TaskContext taskContext) {
		jobDao.saveTaskContext(taskContext);
	}
	
	/**
	 * Numbers the context one past the highest seq stored for its bizId before saving it. For
	 * example, a stored maximum of 4 gives seq 5. The context passed in is modified.
	 */
	public void saveTaskContextWithSeq(TaskContext taskContext) {
		int seq = getMaxSeqByBizId(taskContext.getBizId());
		++seq;
		taskContext.setSeq(seq);
		jobDao.saveTaskContext(taskContext);
	}
	
	public void deleteTaskContext(String taskId,String bizId) {
		Map<String , String> m = new HashMap<String , String>();
		m.put("taskId", taskId);
		m.put("bizId", bizId);
		jobDao.deleteTaskContext(m);
	}
	
	public TaskContext getTaskContext(String taskId,String bizId) {
		Map<String , String> m = new HashMap<String , String>();
		m.put("taskId", taskId);
		m.put("bizId", bizId);
		return jobDao.getTaskContext(m);
	}
	
	/**
	 * Returns the first element of the list for bizId, or null when the DAO returns null or an
	 * empty list. Which row comes first depends on the query's ordering.
	 */
	public TaskContext getLastTaskContext(String bizId) {
		List<TaskContext> list = jobDao.getTaskContextsByBizId(bizId);
		if(list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
	public int getMaxSeqByBizId(String bizId) {
		return jobDao.getMaxSeqByBizId(bizId);
	}
	
	
	/**
	 * Works like getLastTaskContext, but sends both taskId and bizId in one map to the like-query.
	 */
	public TaskContext getLastTaskContextLikeBizId(String taskId,String bizId) {
		Map<String,String> m = new HashMap<>();
		m.put("taskId", taskId);
		m.put("bizId", bizId);
		List<TaskContext> list = jobDao.getTaskContextsLikeBizId(m);
		if(list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}	
}
