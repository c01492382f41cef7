/*
 * Runs when Quartz fires a trigger for a scheduled job. The job id is the name of the job detail,
 * and the two services come from its data map, where QuartzManager put them. The job description
 * is then looked up, and its strategy picks a batch id made per day or per minute. A task for that
 * job and batch is added, then run synchronously on the trigger thread.
 */
package com.melvavio.base.task.quartz;

import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.service.ExeService;
import com.melvavio.base.task.service.JobDesService;
import com.melvavio.base.task.utils.BizIdUtil;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * quartz 任务启动类
 */
public class QuartzJob implements Job {
	private ExeService exeService;
    private JobDesService jobDesService;
	private static final Logger logger = LoggerFactory.getLogger(QuartzJob.class);
    public void execute(JobExecutionContext jobExeCont) throws JobExecutionException{
        JobDetail jobDetail = jobExeCont.getJobDetail();
        // QuartzManager names each JobDetail after its job id, so the name is the key used for
        // every lookup below.
        String jobId = jobDetail.getName();
        
        // These keys must match the ones QuartzManager uses when it fills the JobDataMap, or the
        // casts yield null services.
        exeService = (ExeService)jobDetail.getJobDataMap().get("exeService");
        jobDesService = (JobDesService)jobDetail.getJobDataMap().get("jobDesService");

		JobDes jd = null;
		try {
			jd = jobDesService.getJobDes(jobId);
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}

		// An unknown job id leaves jd null and the run is skipped. Strategies other than DAY and MIN
		// do nothing.
		if (jd != null) {
			String jobStrategy = jd.getJobStrategy();
			if ("DAY".equals(jobStrategy)) {
				String bizId = BizIdUtil.generateByDay();
				
				// If a task already exists for this batch, addTask only logs it, and the
				// exeTaskSync call below still runs the stored task again. If addTask refuses the
				// task, exeTaskSync finds nothing and returns null.
				exeService.addTask(jobId, bizId);
 
				exeService.exeTaskSync(jobId, bizId);

			}
			if ("MIN".equals(jobStrategy)) {
				String bizId = BizIdUtil.generateByMinute();
				logger.debug("===exeService.exeTaskSync===jobId="+jobId+"==bizId="+bizId);
				exeService.addTask(jobId, bizId);
 
				exeService.exeTaskSync(jobId, bizId);
 
			}

		}

    }
}
