/*
 * Serializable record of one atomic task as AtomicTaskServiceImpl stores it. addAtomicTask fills
 * in the fields and saves it; each execution then reads it, changes its state, counters and start
 * time, and writes it back.
 */
package com.melvavio.base.task.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One stored atomic task, keyed by taskType (the job id) and taskNo (the batch id). context is the
 * job's context as JSON text; execTimes counts the tries so far.
 */
public class AutoTask implements Serializable {

	private static final long serialVersionUID = 1L;
	private String taskType;
	private String taskNo;
	/**
	 * Holds an AtomicTaskState name, which the executor compares as a string against
	 * WAITING_EXECUTE, EXECUTING, COMPLETE and NOT_RETRY.
	 */
	private String taskState;
	/**
	 * Target in the form spring:beanName.methodName, split at the last dot.
	 */
	private String method;
	private String context;
	/**
	 * Seconds slept before the call, only on the try where execTimes is 1.
	 */
	private int firstExecDelaySeconds;
	/**
	 * Window in minutes after startTime during which an EXECUTING task refuses new runs. With 3, a
	 * start 2 minutes ago is refused and one 4 minutes ago is taken over.
	 */
	private Integer execExpireMinute;
	/**
	 * A failure at or above this count sets NOT_RETRY instead of WAITING_EXECUTE.
	 */
	private Integer maxExecTimes;
	/**
	 * Also raised by one for each refused overlapping call, so refusals use up tries.
	 */
	private int execTimes;
	/**
	 * Set each time a call takes the task; the execExpireMinute window is measured from it.
	 */
	private Date startTime;

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getTaskState() {
		return taskState;
	}

	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public int getFirstExecDelaySeconds() {
		return firstExecDelaySeconds;
	}

	public void setFirstExecDelaySeconds(int firstExecDelaySeconds) {
		this.firstExecDelaySeconds = firstExecDelaySeconds;
	}

	public Integer getExecExpireMinute() {
		return execExpireMinute;
	}

	public void setExecExpireMinute(Integer execExpireMinute) {
		this.execExpireMinute = execExpireMinute;
	}

	public Integer getMaxExecTimes() {
		return maxExecTimes;
	}

	public void setMaxExecTimes(Integer maxExecTimes) {
		this.maxExecTimes = maxExecTimes;
	}

	public int getExecTimes() {
		return execTimes;
	}

	public void setExecTimes(int execTimes) {
		this.execTimes = execTimes;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}
