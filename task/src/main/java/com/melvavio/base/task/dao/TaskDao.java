/*
 * Persistence contract for AutoTask records. Get and delete take a key map that TaskDaoImpl fills
 * with taskType and taskNo entries.
 */
package com.melvavio.base.task.dao;

import com.melvavio.base.task.model.AutoTask;

import java.util.Map;

public interface TaskDao {

	public void saveTask(AutoTask at);

	public void updateTask(AutoTask at);

	public AutoTask getTask(Map<String, String> m);

	public void deleteTask(Map<String, String> m);


}
