/*
 * Keeps one Quartz scheduler in step with the job ids stored by the timer job DAO. addJob
 * schedules a job and a cron trigger, both named by the job id, with the services QuartzJob reads
 * in the data map, and then records the id. removeJob undoes both steps. modifyJobTime reschedules
 * by removing and then adding. After Spring injects the fields, startJobs rebuilds the schedule
 * from the stored ids. getJobRunInfo reports a job as running when its id is stored.
 */
package com.melvavio.base.task.quartz;

import com.melvavio.base.task.dao.impl.TimerJobDaoImpl;
import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.service.ExeService;
import com.melvavio.base.task.service.JobDesService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class QuartzManager {

	private static final Logger logger = LoggerFactory.getLogger(QuartzManager.class);
	/**
	 * StdSchedulerFactory hands back the same default scheduler on each getScheduler call, so
	 * every method here acts on one shared scheduler.
	 */
	private static SchedulerFactory qSchedulerFactory = new StdSchedulerFactory();// 调度工厂

	@Autowired
	@Qualifier("jobDesService")
	private JobDesService jobDesService;

	@Autowired
	@Qualifier("timerJobDaoImpl")
	private TimerJobDaoImpl timerJobDao;

	@Autowired
	private ExeService exeService;

	/**
	 * The job and its trigger both take the job id as their name within these groups. Scheduling
	 * an id that is already scheduled makes Quartz throw, and that comes out as a
	 * RuntimeException.
	 */
	private static String JOB_GROUP_NAME = "EXTJWEB_JOBGROUP_NAME";// 任务组名称
	private static String TRIGGER_GROUP_NAME = "EXTJWEB_TRIGGERGROUP_NAME";// 触发器组名称

	/**
	 * 添加任务
	 *
	 * @param jobId
	 */
	public void addJob(String jobId) {
		try {
			JobDes jobDes = jobDesService.getJobDes(jobId);
			Scheduler sched = qSchedulerFactory.getScheduler();
			JobDetail jobDetail = new JobDetail(jobId, JOB_GROUP_NAME, QuartzJob.class);

			JobDataMap jdm = new JobDataMap();
			jdm.put("exeService", exeService);
			jdm.put("jobDesService", jobDesService);
			jobDetail.setJobDataMap(jdm);
			CronTrigger trigger = new CronTrigger(jobId, TRIGGER_GROUP_NAME);
			// The cron string comes from the stored job description. An unknown id or an invalid
			// expression fails here, and the error is wrapped in the RuntimeException below.
			trigger.setCronExpression(jobDes.getCron());
			sched.scheduleJob(jobDetail, trigger);
			// The id is stored only once the job is scheduled. startJobs reads these stored ids to
			// reschedule after a restart.
			timerJobDao.addJobId(jobId, jobId);
			// Quartz cannot restart a scheduler once it is shut down, so start is only called
			// while it is still running.
			if (!sched.isShutdown()) {

				sched.start();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 系统重启后，需要在数据库中查添加任务
	 *
	 * @param jobId
	 */
	private void initJob(String jobId) {
		// Works like addJob but does not write the id, because startJobs reads these ids from the
		// store.
		try {
			JobDes jobDes = jobDesService.getJobDes(jobId);
            Scheduler sched = qSchedulerFactory.getScheduler();
			JobDetail jobDetail = new JobDetail(jobId, JOB_GROUP_NAME, QuartzJob.class);

			JobDataMap jdm = new JobDataMap();
			jdm.put("exeService", exeService);
			jdm.put("jobDesService", jobDesService);
			jobDetail.setJobDataMap(jdm);
			CronTrigger trigger = new CronTrigger(jobId, TRIGGER_GROUP_NAME);
			trigger.setCronExpression(jobDes.getCron());
			sched.scheduleJob(jobDetail, trigger);
			if (!sched.isShutdown()) {

				sched.start();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 修改 任务
	 *
	 * @param jobId
	 * @param cron
	 */
	public void modifyJobTime(String jobId, String cron) {
		try {
			Scheduler sched = qSchedulerFactory.getScheduler();
			// A null trigger means the id is not scheduled, so nothing changes.
			CronTrigger trigger = (CronTrigger) sched.getTrigger(jobId, TRIGGER_GROUP_NAME);
			if (trigger == null) {
				return;
			}

			String oldTime = trigger.getCronExpression();
			// The new cron is only compared here. addJob reads the cron again from the job
			// description, so the description must already hold it. For example, old "0 0 1 * * ?"
			// against new "0 0 2 * * ?" triggers a remove and an add, but a change only in letter
			// case does not.
			if (!oldTime.equalsIgnoreCase(cron)) {
				removeJob(jobId);
				addJob(jobId);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除一个任务
	 *
	 * @param jobId
	 */
	public void removeJob(String jobId) {
		try {
			Scheduler sched = qSchedulerFactory.getScheduler();
			sched.pauseTrigger(jobId, TRIGGER_GROUP_NAME);
			sched.unscheduleJob(jobId, TRIGGER_GROUP_NAME);
			sched.deleteJob(jobId, JOB_GROUP_NAME);
			// The stored id is removed last. If a Quartz step throws, the id stays, and the job
			// still shows as running.
			timerJobDao.deleteJobId(jobId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除一个任务
	 *
	 * @param jobId
	 */
	public void removeSchedulerJob(String jobId) {
		// Unlike removeJob, this keeps the stored id, so startJobs schedules the job again after a
		// restart and getJobRunInfo still reports it as running.
		try {
			Scheduler sched = qSchedulerFactory.getScheduler();
			sched.pauseTrigger(jobId, TRIGGER_GROUP_NAME);
			sched.unscheduleJob(jobId, TRIGGER_GROUP_NAME);
			sched.deleteJob(jobId, JOB_GROUP_NAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 开始所有任务
	 */
	@PostConstruct
	public void startJobs() {
		try {
			Scheduler sched = qSchedulerFactory.getScheduler();
			List<String> jobIdList = timerJobDao.getAllJobIds();
			// The scheduler is started before the jobs are added. If any single id fails in
			// initJob, the rest are skipped and the exception fails bean initialisation.
			sched.start();

			if (null != jobIdList && jobIdList.size() > 0) {
				for (String jobId : jobIdList) {
					this.initJob(jobId);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 关闭所有定时任务
	 */
	public void shutdownJobs() {
		try {
			Scheduler sched = qSchedulerFactory.getScheduler();
			if (!sched.isShutdown()) {
				sched.shutdown();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 查询所有jobdes及其启停情况
	 * 
	 */
	public List<JobDes> getJobRunInfo() {

		List<JobDes> jobDesList = new ArrayList<JobDes>();
		try {
			jobDesList = jobDesService.getJobDeses();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// The status comes only from the stored id, not from the live scheduler. A job removed
		// with removeSchedulerJob still gets the running label.
		for (JobDes jobDes : jobDesList) {
			String runJobId = timerJobDao.getJobId(jobDes.getJobId());
			logger.debug("jobDesId="+ jobDes.getJobId()+" runJobId="+ runJobId);
			if (runJobId != null) {
				jobDes.setRunStatus("启动");
			} else {
				jobDes.setRunStatus("停止");
			}
			logger.debug("jobDesId="+ jobDes.getJobId()+" runStatus="+ jobDes.getRunStatus());
		}

		return jobDesList;

	}
}
