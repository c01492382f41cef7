package com.melvavio.base.task.enums;

/**
 * Execution states of one atomic task.
 */
public enum AtomicTaskState {
	
	/**
	 * 待执行
	 */
	WAITING_EXECUTE,
	/**
	 * 执行中
	 */
	EXECUTING,
	/**
	 * 完成
	 */
	COMPLETE,
	/**
	 * 不再重试
	 */
	NOT_RETRY;
}
