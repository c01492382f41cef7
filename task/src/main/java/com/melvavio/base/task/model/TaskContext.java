/*
 * Serializable record that ties a context JSON string to a task and a business id, with a sequence
 * number and a creation time kept as text.
 */
package com.melvavio.base.task.model;

import java.io.Serializable;
import java.util.UUID;

public class TaskContext implements Serializable {

	private static final long serialVersionUID = 1L;

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	private String id;
	private String taskId;
	private String bizId;
	private String taskContextJson;
	private int seq;
	private String createTime;

	/**
	 * Each new object gets its own 32-character hex id, a random UUID with its dashes removed.
	 * There is no setter, so the id can't be replaced afterwards.
	 */
	public TaskContext() {
		id = UUID.randomUUID().toString().replace("-", "");
	}

	public String getId() {
		return id;
	}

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

	public String getTaskContextJson() {
		return taskContextJson;
	}

	public void setTaskContextJson(String taskContextJson) {
		this.taskContextJson = taskContextJson;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
