/*
 * Serializable carrier of identity and state; syncExecuteTask puts the task type in taskId and the
 * task number in bizId.
 */
package com.melvavio.base.task.vo;

import java.io.Serializable;

/**
 * 任务结果：任务号、批次号与任务状态(AtomicTaskState的名称)
 */
public class TaskResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String taskId;
	private String bizId;
	private String taskState;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public String getTaskState() {
		return taskState;
	}

	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}
}
