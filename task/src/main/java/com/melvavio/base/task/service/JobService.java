/*
 * Declares scheduling a job by its id with a cron expression.
 */
package com.melvavio.base.task.service;

public interface JobService {

	public void schedule(String jobId, String cron);

}
