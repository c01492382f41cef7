/*
 * Implements the task entry points on top of stored tasks, each keyed by a job id and a batch id.
 * addTask creates an atomic task only when none exists for that pair and isCanExe passes. forceExe
 * creates one without the check and then runs it. exeTaskSync runs a task only if it is stored.
 * isCanExe needs each named front job to have a COMPLETE task in the same batch. When an
 * expression is set, it also needs the expression check on the batch's last task context to return
 * "true".
 */
package com.melvavio.base.task.service.impl;

import com.melvavio.base.task.dao.impl.JobDaoImpl;
import com.melvavio.base.task.dao.impl.TaskDaoImpl;
import com.melvavio.base.task.entity.Dependency;
import com.melvavio.base.task.enums.AtomicTaskState;
import com.melvavio.base.task.model.AutoTask;
import com.melvavio.base.task.model.ExpressionDes;
import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.model.TaskContext;
import com.melvavio.base.task.service.AtomicTaskService;
import com.melvavio.base.task.service.ExeService;
import com.melvavio.base.task.service.JobDesService;
import com.melvavio.base.task.utils.ExpressionUtil;
import com.melvavio.base.task.vo.SyncTaskResult;
import com.melvavio.base.task.vo.TaskResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("exeService")
public class ExeServiceImpl implements ExeService {
	private static final Logger logger = LoggerFactory.getLogger(ExeServiceImpl.class);
	@Autowired
	private AtomicTaskService atomicTaskService;

	@Autowired
	private JobDesService jobDesService;

	@Autowired
	private TaskDaoImpl taskDaoImpl;

	@Autowired
	private JobDaoImpl jobDaoImpl;

	@Override
	public void addTask(String taskId, String bizId) {
		JobDes jd = null;
		try {
			jd = jobDesService.getJobDes(taskId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// An unknown job id leaves jd null, and nothing is added.
		if (null != jd) {
			AutoTask at = taskDaoImpl.getTask(jd.getJobId(), bizId);
			if (null != at) {
				logger.error("同批次任务已经存在");
			} else {
				if (isCanExe(jd, bizId)) {
					atomicTaskService.addAtomicTask(jd.getJobId(), bizId, jd.getJobMethod(), jd.getContext(),
							jd.getFirstExecDelaySeconds(), jd.getExecExpireMinute(), jd.getMaxExecTimes());
				} else {
					logger.error("请检查依赖条件 taskId:" + taskId + ",bizId:" + bizId);
				}
			}
		}

	}

	@Override
	public SyncTaskResult exeTaskSync(String taskId, String bizId) {

		// Returns null when no task is stored for the pair, for example when addTask refused it
		// because of its dependencies.
		if (null != taskDaoImpl.getTask(taskId, bizId)) {
			return atomicTaskService.syncExecuteTask(taskId, bizId);
		}
		return null;
	}

	@Override
	public TaskResult getTaskResult(String taskId, String bizId) {
		AutoTask at = taskDaoImpl.getTask(taskId, bizId);
		if (null == at) {
			return null;
		}
		TaskResult taskResult = new TaskResult();
		taskResult.setTaskId(at.getTaskType());
		taskResult.setBizId(at.getTaskNo());
		taskResult.setTaskState(at.getTaskState());
		return taskResult;
	}

	@Override
	public boolean isCanExe(JobDes jd, String bizId) {
		// Each failed check sets flag to false without returning, so later checks still run. Any
		// exception also makes the result false.
		boolean flag = true;
		try {
			Dependency de = jd.getDependency();
			if (null == de) {
				return true;
			}

			List<String> dep = de.getFrontJobs();

			if (dep != null && dep.size() > 0) {
				for (String depId : dep) {
					// Blank front-job ids are skipped. For example, front jobs A, "", B, with A
					// COMPLETE and B having no task in this batch, give false.
					if (!"".equals(depId)) {
						AutoTask at = taskDaoImpl.getTask(depId, bizId);
						if (null == at) {
							flag = false;
						} else if (!at.getTaskState().equals(AtomicTaskState.COMPLETE.name())) {
							flag = false;
						}
					}
				}

			}

			// The expression is checked against the last saved context of this batch. When there
			// is none, an empty JSON string is used.
			TaskContext tc = jobDaoImpl.getLastTaskContext(bizId);
			String json = "";
			if (null != tc) {
				json = tc.getTaskContextJson();
			}
			String expressDes = de.getExpDes();
			String expParam = de.getExpParam();
			if ((expressDes != null && !expressDes.equals("")) || (expParam != null && !expParam.equals(""))) {
				ExpressionDes ed = new ExpressionDes();
				ed.setParams(expParam);
				// The description is a comma-separated list, and each part is added as its own
				// expression. For example, "x,y" gives two expressions.
				String[] dess = expressDes.split(",");
				if (null != dess) {
					for (String sdes : dess) {
						ed.addExpression(sdes);
					}
				}
				String result = ExpressionUtil.checkByJson(ed, json);
				// Only the exact string "true" passes. Any other result, null included, blocks the
				// task.
				if (!"true".equals(result)) {
					flag = false;
				}

			}
		} catch (Exception e) {
			flag = false;
			logger.error(e.getMessage());
		}

		return flag;
	}

	@Override
	public SyncTaskResult forceExe(String jobId, String bizId) {
		JobDes jd = null;
		try {
			jd = jobDesService.getJobDes(jobId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (null != jd) {
			AutoTask at = taskDaoImpl.getTask(jd.getJobId(), bizId);
			if (null != at) {
				logger.error("同批次任务已经存在");
			} else {
				// Unlike addTask, this skips isCanExe, so the task is created even when its front
				// jobs are not COMPLETE.
				atomicTaskService.addAtomicTask(jd.getJobId(), bizId, jd.getJobMethod(), jd.getContext(),
						jd.getFirstExecDelaySeconds(), jd.getExecExpireMinute(), jd.getMaxExecTimes());
			}
		}
		// The run happens whether the task was just added or already existed. It returns null only
		// when no description was found and no task was stored.
		return exeTaskSync(jobId, bizId);
	}

}
