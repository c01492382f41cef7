/*
 * Adds to TaskResult the failure text from syncExecuteTask, which is null after a successful or
 * skipped run.
 */
package com.melvavio.base.task.vo;

/**
 * 同步执行结果，执行失败时带出错误信息
 */
public class SyncTaskResult extends TaskResult {

	private static final long serialVersionUID = 1L;
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
