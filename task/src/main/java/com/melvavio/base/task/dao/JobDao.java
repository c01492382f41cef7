/*
 * Data-access contract for job descriptions and task contexts. Lookups and deletes that need two
 * keys take a string map, which JobDaoImpl fills under the keys taskId and bizId.
 */
package com.melvavio.base.task.dao;

import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.model.TaskContext;

import java.util.List;
import java.util.Map;

public interface JobDao {

	public JobDes getJobDesById(String jobId);
	
	public void saveTaskContext(TaskContext taskContext);
	
	public void deleteTaskContext(Map<String , String> m);
	
	public TaskContext getTaskContext(Map<String , String> m);
	
	
	/**
	 * JobDaoImpl.saveTaskContextWithSeq adds one to this value to number the next context saved
	 * for the same bizId.
	 */
	public int getMaxSeqByBizId(String bizId);
	
	public List<TaskContext> getTaskContextsByBizId(String bizId);
	
	public List<TaskContext> getTaskContextsLikeBizId(Map<String , String> m);
	
}
