/*
 * Tests QuartzManager and JobService against the running Quartz scheduler. The tests cover cron
 * jobs firing and completing through the executor, refusal of an unschedulable cron, restoring
 * stored jobs after their triggers are gone, and changing a job's cron. Trigger state is read
 * straight from the scheduler and run status from QuartzManager.getJobRunInfo, so both the live
 * schedule and the stored job list are checked.
 */
package com.melvavio.base.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.modelReader.ReaderServiceImpl;
import com.melvavio.base.task.modelWriter.WriterService;
import com.melvavio.base.task.quartz.QuartzManager;
import com.melvavio.base.task.service.ExeService;
import com.melvavio.base.task.service.JobDesService;
import com.melvavio.base.task.service.JobService;
import com.melvavio.base.task.utils.BizIdUtil;
import com.melvavio.base.task.vo.TaskResult;

import java.util.Collections;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class QuartzManagerTest extends TaskContextTest {

	@Autowired
	private QuartzManager quartzManager;

	@Autowired
	private JobDesService jobDesService;

	@Autowired
	private JobService jobService;

	@Autowired
	private ExeService exeService;

	@Autowired
	private WriterService writerService;

	/**
	 * Looks the trigger up by job id, in the group QuartzManager uses, on the default scheduler
	 * from a new factory; returns null when the job is not scheduled.
	 */
	private static CronTrigger trigger(String jobId) throws Exception {
		return (CronTrigger) new StdSchedulerFactory().getScheduler().getTrigger(jobId, "EXTJWEB_TRIGGERGROUP_NAME");
	}

	/**
	 * Returns the started or stopped label shown for the job, or null when getJobRunInfo does not
	 * list it.
	 */
	private String runStatus(String jobId) {
		for (JobDes jobDes : quartzManager.getJobRunInfo()) {
			if (jobDes.getJobId().equals(jobId)) {
				return jobDes.getRunStatus();
			}
		}
		return null;
	}

	/**
	 * The cron fires every second; jobStrategy picks how the batch id is formed for each firing.
	 */
	private void saveEverySecond(String jobId, String jobStrategy) throws Exception {
		JobDes job = new JobDes();
		job.setJobId(jobId);
		job.setJobName(jobId);
		job.setJobMethod("spring:testHandler.handle");
		job.setCron("* * * * * ?");
		job.setJobStrategy(jobStrategy);
		job.setContext(Collections.singletonMap("greeting", jobId));
		jobDesService.saveJobDes(job);
		quartzManager.addJob(jobId);
	}

	@Test
	public void addedJobFiresOnItsCronAndCompletes() throws Exception {
		saveEverySecond("firedByDay", "DAY");
		saveEverySecond("firedByMinute", "MIN");
		// 启动 is the started status label.
		assertEquals("启动", runStatus("firedByDay"));
		String day = BizIdUtil.generateByDay();
		TaskResult result = null;
		// Polls up to 100 times at 100 ms, about 10 s in all, until the day-batch run reports
		// COMPLETE.
		for (int i = 0; i < 100 && (result == null || !"COMPLETE".equals(result.getTaskState())); i++) {
			Thread.sleep(100);
			result = exeService.getTaskResult("firedByDay", day);
		}
		assertEquals("COMPLETE", result.getTaskState());
		assertEquals("{\"count\":\"2\"}", jobDaoImpl.getTaskContext("firedByDay", day).getTaskContextJson());
		for (int i = 0; i < 50 && jobDaoImpl.getLastTaskContextLikeBizId("firedByMinute", day) == null; i++) {
			Thread.sleep(100);
		}
		// The MIN strategy gives a 12-character batch id that extends the day id, which the
		// like-lookup finds.
		assertEquals(12, jobDaoImpl.getLastTaskContextLikeBizId("firedByMinute", day).getBizId().length());

		quartzManager.removeJob("firedByDay");
		quartzManager.removeJob("firedByMinute");
		// removeJob both marks the job stopped and drops its trigger.
		assertEquals("停止", runStatus("firedByDay"));
		assertNull(trigger("firedByDay"));
	}

	@Test
	public void jobThatCannotBeScheduledIsNotStored() throws Exception {
		Job job = new Job();
		job.setJobId("badCron");
		job.setCron("not a cron");
		writerService.updateJob(job);
		try {
			quartzManager.addJob("badCron");
			fail("a job with an invalid cron was scheduled");
		} catch (RuntimeException expected) {
			// The failed add must leave the job stopped rather than recorded as started.
			assertEquals("停止", runStatus("badCron"));
		} finally {
			writerService.deleteJob("badCron");
		}
	}

	@Test
	public void startJobsRestoresStoredJobs() throws Exception {
		quartzManager.addJob("loaded");
		// removeSchedulerJob drops only the trigger; the job stays recorded as started.
		quartzManager.removeSchedulerJob("loaded");
		assertNull(trigger("loaded"));
		assertEquals("启动", runStatus("loaded"));
		// startJobs schedules every recorded job again, using the cron from its definition.
		quartzManager.startJobs();
		assertEquals("0 0 0 1 1 ? 2099", trigger("loaded").getCronExpression());
		quartzManager.removeJob("loaded");
	}

	@Test
	public void scheduleAndModifyJobTimeUseTheStoredCron() throws Exception {
		// schedule sets the trigger, stores the cron in the definition and its file, and marks the
		// job started.
		jobService.schedule("dependent", "0 30 6 * * ?");
		assertEquals("0 30 6 * * ?", trigger("dependent").getCronExpression());
		assertEquals("0 30 6 * * ?", jobDesService.getJobDes("dependent").getCron());
		assertTrue(read(JOBS).contains("<cron>0 30 6 * * ?</cron>"));
		assertEquals("启动", runStatus("dependent"));

		// The new cron is written to the file first, and modifyJobTime then changes the live
		// trigger to it.
		Job job = ReaderServiceImpl.getInstance(null).getJobs().get("dependent");
		job.setCron("0 45 7 * * ?");
		writerService.updateJob(job);
		quartzManager.modifyJobTime("dependent", "0 45 7 * * ?");
		assertEquals("0 45 7 * * ?", trigger("dependent").getCronExpression());
		quartzManager.removeJob("dependent");
	}
}
