/*
 * Changes a job's cron by writing it into the stored definition and then removing and re-adding
 * the job in the Quartz manager under the same id.
 */
package com.melvavio.base.task.service.impl;

import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.modelReader.ReaderServiceImpl;
import com.melvavio.base.task.modelWriter.WriterService;
import com.melvavio.base.task.pojo.PluginConfig;
import com.melvavio.base.task.quartz.QuartzManager;
import com.melvavio.base.task.service.JobService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("jobService")
public class JobServiceImpl implements JobService {

	@Autowired
	private PluginConfig pluginConfig;

	@Autowired
	private WriterService writerSvr;

	@Autowired
	private QuartzManager quartzManager;

	@Override
	public void schedule(String jobId, String cron) {
		try {
			// The cron is written into the stored definition, then the job is restarted on it.
			Job job = ReaderServiceImpl.getInstance(pluginConfig).getJobs().get(jobId);
			// An id missing from the reader's map gives a null job, so this line throws and the
			// exception is rethrown wrapped in a RuntimeException.
			job.setCron(cron);
			writerSvr.updateJob(job);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Runs only after the write succeeded, since any failure above throws first.
		quartzManager.removeJob(jobId);
		quartzManager.addJob(jobId);
	}

}
