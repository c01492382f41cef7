/*
 * Two-step contract: addAtomicTask records a waiting task under its type and number, and
 * syncExecuteTask later runs it in the calling thread and reports the state it ends in.
 */
package com.melvavio.base.task.service;

import com.melvavio.base.task.vo.SyncTaskResult;

import java.util.Map;

/**
 * 原子任务的登记与同步执行
 */
public interface AtomicTaskService {

	public void addAtomicTask(String taskType, String taskNo, String method, Map<String, String> context,
			int firstExecDelaySeconds, Integer execExpireMinute, Integer maxExecTimes);

	public SyncTaskResult syncExecuteTask(String taskType, String taskNo);

}
