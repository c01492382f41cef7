/*
 * Serializable holder for one job's scheduling settings: its identity, target method, strategy,
 * next run time, cron expression, overlap limits, a string-to-string context map, dependencies and
 * a run status. It has only plain getters and setters, so any rule about these values lives in the
 * code that fills or reads them.
 */
package com.melvavio.base.task.model;

import com.melvavio.base.task.entity.Dependency;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class JobDes implements Serializable {

	private static final long serialVersionUID = 1L;
	private String jobId;
	private String jobName;
	private String jobMethod;
	/**
	 * Defaults to "DAY" when a new object is built, so a job whose strategy is never set still
	 * reports one instead of null.
	 */
	private String jobStrategy = "DAY";
	private Date nextExecTime;
	/**
	 * 同一个任务重叠执行判断，定时器表的runStatus为3并且超过多长时间未执行完任务，判定为任务挂死
	 */
	private Integer execExpireMinute;
	/**
	 * 同一个任务，重叠执行几次，才告警出来
	 */
	private Integer maxExecTimes;
	private Map<String, String> context;
	private String cron;
	/**
	 * 延迟多少秒执行，自定义延迟时间
	 */
	private int firstExecDelaySeconds;
	private List<String> jobDepends;
	private Dependency dependency;
	// 运行状态
	private String runStatus;

	public String getJobStrategy() {
		return jobStrategy;
	}

	public void setJobStrategy(String jobStrategy) {
		this.jobStrategy = jobStrategy;
	}

	/**
	 * Being a primitive int, the delay reads 0 when never set, unlike the Integer limits above,
	 * which read null.
	 */
	public int getFirstExecDelaySeconds() {
		return firstExecDelaySeconds;
	}

	public void setFirstExecDelaySeconds(int firstExecDelaySeconds) {
		this.firstExecDelaySeconds = firstExecDelaySeconds;
	}

	public Date getNextExecTime() {
		return nextExecTime;
	}

	public void setNextExecTime(Date nextExecTime) {
		this.nextExecTime = nextExecTime;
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

	/**
	 * Returns the map held in the field itself, not a copy, so a caller's edits change this job's
	 * context.
	 */
	public Map<String, String> getContext() {
		return context;
	}

	public void setContext(Map<String, String> context) {
		this.context = context;
	}

	public String getCron() {
		return cron;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobMethod() {
		return jobMethod;
	}

	public void setJobMethod(String jobMethod) {
		this.jobMethod = jobMethod;
	}

	/**
	 * The same holds for this list: changes made through the returned reference show up in this
	 * object.
	 */
	public List<String> getJobDepends() {
		return jobDepends;
	}

	public void setJobDepends(List<String> jobDepends) {
		this.jobDepends = jobDepends;
	}

	public Dependency getDependency() {
		return dependency;
	}

	public void setDependency(Dependency dependency) {
		this.dependency = dependency;
	}

	public String getRunStatus() {
		return runStatus;
	}

	public void setRunStatus(String runStatus) {
		this.runStatus = runStatus;
	}

}
