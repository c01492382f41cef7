/*
 * Wraps the injected TaskDao, mapping task keys into the map shape its get and delete queries
 * expect.
 */
package com.melvavio.base.task.dao.impl;

import com.melvavio.base.task.dao.TaskDao;
import com.melvavio.base.task.model.AutoTask;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class TaskDaoImpl{
	
	@Autowired
	private TaskDao taskDao;

	public void saveTask(AutoTask at) {
		taskDao.saveTask(at);
	}

	public void updateTask(AutoTask at) {
		taskDao.updateTask(at);
	}

	/**
	 * The taskId argument goes under the key taskType and bizId under taskNo, so the query sees
	 * those names rather than the parameter names.
	 */
	public AutoTask getTask(String taskId, String bizId) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("taskType", taskId);
		m.put("taskNo", bizId);
		return taskDao.getTask(m);
	}

	/**
	 * Uses the same key mapping as getTask, so the same pair of arguments finds and deletes the
	 * same record.
	 */
	public void deleteTask(String taskId, String bizId) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("taskType", taskId);
		m.put("taskNo", bizId);
		taskDao.deleteTask(m);
	}

}
