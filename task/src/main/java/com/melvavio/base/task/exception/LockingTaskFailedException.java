/*
 * Unchecked exception for a failed attempt to lock a task. As a RuntimeException it needs no
 * throws clause, and its four constructors pass the message and cause straight to the superclass.
 */
package com.melvavio.base.task.exception;

/**
 * 任务加锁失败异常
 */
public class LockingTaskFailedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LockingTaskFailedException() {
		super();
	}

	public LockingTaskFailedException(final String msg) {
		super(msg);
	}

	public LockingTaskFailedException(final Throwable t) {
		super(t);
	}

	public LockingTaskFailedException(final String msg, final Throwable t) {
		super(msg, t);
	}
}
