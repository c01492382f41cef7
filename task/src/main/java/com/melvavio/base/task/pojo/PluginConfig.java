/*
 * Holds plugin extension settings: two path strings, a job path and an fd path, read and written
 * through plain getters and setters.
 */
package com.melvavio.base.task.pojo;

/**
 * 插件配置参数,扩展属性
 *
 */
public class PluginConfig {
	private String jobPath;
	private String fdPath;
	
	public String getJobPath() {
		return jobPath;
	}
	public void setJobPath(String jobPath) {
		this.jobPath = jobPath;
	}
	public String getFdPath() {
		return fdPath;
	}
	public void setFdPath(String fdPath) {
		this.fdPath = fdPath;
	}
	
}
