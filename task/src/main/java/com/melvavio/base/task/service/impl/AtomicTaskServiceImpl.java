/*
 * Records atomic tasks and runs them through a take, call and write-back cycle. lockTask reads the
 * record and marks it EXECUTING while holding the instance monitor. syncExecuteTask then calls the
 * target bean outside the monitor and writes the final state back while holding the monitor again.
 * A caller arriving while a run is inside its execExpireMinute window gets
 * LockingTaskFailedException. A caller on a finished task gets its state back without a new call.
 */
package com.melvavio.base.task.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melvavio.base.task.dao.impl.JobDaoImpl;
import com.melvavio.base.task.dao.impl.TaskDaoImpl;
import com.melvavio.base.task.enums.AtomicTaskState;
import com.melvavio.base.task.exception.LockingTaskFailedException;
import com.melvavio.base.task.model.AutoTask;
import com.melvavio.base.task.model.TaskContext;
import com.melvavio.base.task.service.AtomicTaskService;
import com.melvavio.base.task.utils.BizIdUtil;
import com.melvavio.base.task.vo.SyncTaskResult;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 原子任务执行器：任务状态保存在TaskDao中，method为"spring:bean名.方法名"，方法以任务上下文(Map)为参数，
 * 非空返回值保存为该批次的TaskContext
 */
@Component("atomicTaskService")
public class AtomicTaskServiceImpl implements AtomicTaskService {
	private static final Logger logger = LoggerFactory.getLogger(AtomicTaskServiceImpl.class);

	@Autowired
	private TaskDaoImpl taskDaoImpl;

	@Autowired
	private JobDaoImpl jobDaoImpl;

	@Autowired
	private ApplicationContext applicationContext;

	@Override
	public void addAtomicTask(String taskType, String taskNo, String method, Map<String, String> context,
			int firstExecDelaySeconds, Integer execExpireMinute, Integer maxExecTimes) {
		AutoTask at = new AutoTask();
		at.setTaskType(taskType);
		at.setTaskNo(taskNo);
		// New tasks start as waiting; execTimes stays 0 and startTime stays unset until the first
		// take.
		at.setTaskState(AtomicTaskState.WAITING_EXECUTE.name());
		at.setMethod(method);
		// The context map is stored as JSON and is parsed back into a Map<String, String> just
		// before the call.
		at.setContext(JSON.toJSONString(context));
		at.setFirstExecDelaySeconds(firstExecDelaySeconds);
		at.setExecExpireMinute(execExpireMinute);
		at.setMaxExecTimes(maxExecTimes);
		taskDaoImpl.saveTask(at);
	}

	@Override
	public SyncTaskResult syncExecuteTask(String taskType, String taskNo) {
		// LockingTaskFailedException from an overlapping run is not caught here and reaches the
		// caller.
		AutoTask at = lockTask(taskType, taskNo);
		// COMPLETE and NOT_RETRY records come back from lockTask unchanged, so they report their
		// state with no call and no message.
		if (!AtomicTaskState.EXECUTING.name().equals(at.getTaskState())) {
			return result(at, null);
		}
		String message = null;
		try {
			// 首次执行前延迟
			if (at.getExecTimes() == 1) {
				// lockTask has already raised execTimes, so 1 means the first take; retries after
				// a failure skip this sleep.
				Thread.sleep(at.getFirstExecDelaySeconds() * 1000L);
			}
			// For example, spring:testHandler.handle gives the bean name testHandler and the
			// method name handle. The method must be public and declared with exactly one Map
			// parameter for getMethod to find it.
			String method = StringUtils.substringAfter(at.getMethod(), "spring:");
			Object bean = applicationContext.getBean(StringUtils.substringBeforeLast(method, "."));
			Object ret = bean.getClass().getMethod(StringUtils.substringAfterLast(method, "."), Map.class)
					.invoke(bean, JSON.parseObject(at.getContext(), new TypeReference<Map<String, String>>() {}));
			// A null return saves nothing; otherwise the return value is saved as JSON as a
			// TaskContext under taskType and taskNo.
			if (ret != null) {
				TaskContext tc = new TaskContext();
				tc.setTaskId(taskType);
				tc.setBizId(taskNo);
				tc.setTaskContextJson(JSON.toJSONString(ret));
				tc.setCreateTime(BizIdUtil.dateToString(new Date()));
				jobDaoImpl.saveTaskContextWithSeq(tc);
			}
			at.setTaskState(AtomicTaskState.COMPLETE.name());
		} catch (Exception e) {
			// Reflection wraps the target's exception in InvocationTargetException. Unwrapping it
			// makes the message read, for example, java.lang.IllegalStateException: boom rather
			// than the wrapper's text.
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			message = cause.toString();
			logger.error("任务执行失败 taskType:" + taskType + ",taskNo:" + taskNo, cause);
			// With maxExecTimes 2, the first failure (execTimes 1) returns to WAITING_EXECUTE and
			// the second (execTimes 2) becomes NOT_RETRY.
			at.setTaskState(at.getExecTimes() >= at.getMaxExecTimes() ? AtomicTaskState.NOT_RETRY.name()
					: AtomicTaskState.WAITING_EXECUTE.name());
		}
		// 与lockTask同一把锁：重叠执行按先前读取写回的行不会覆盖结束状态
		synchronized (this) {
			taskDaoImpl.updateTask(at);
		}
		return result(at, message);
	}

	/**
	 * 检查并占用任务(同一JVM内原子)：完成或不再重试的任务原样返回；执行中且未超过execExpireMinute的任务记一次重叠，
	 * 达到maxExecTimes时告警，并抛出LockingTaskFailedException；其余(待执行或已挂死)的改为执行中
	 */
	private synchronized AutoTask lockTask(String taskType, String taskNo) {
		AutoTask at = taskDaoImpl.getTask(taskType, taskNo);
		String state = at.getTaskState();
		if (AtomicTaskState.COMPLETE.name().equals(state) || AtomicTaskState.NOT_RETRY.name().equals(state)) {
			return at;
		}
		// With execExpireMinute 3 and a start 2 minutes ago, start + 180000 ms is still ahead of
		// now, so the call is refused. With a start 4 minutes back, that point has passed and the
		// task is taken over.
		if (AtomicTaskState.EXECUTING.name().equals(state)
				&& at.getStartTime().getTime() + at.getExecExpireMinute() * 60000L > System.currentTimeMillis()) {
			at.setExecTimes(at.getExecTimes() + 1);
			// The raised count is stored before the exception is thrown, so a refusal counts
			// toward maxExecTimes.
			taskDaoImpl.updateTask(at);
			if (at.getExecTimes() >= at.getMaxExecTimes()) {
				logger.error("任务重叠执行次数已达上限 taskType:" + taskType + ",taskNo:" + taskNo + ",execTimes:" + at.getExecTimes());
			}
			throw new LockingTaskFailedException("任务正在执行中 taskType:" + taskType + ",taskNo:" + taskNo);
		}
		at.setTaskState(AtomicTaskState.EXECUTING.name());
		at.setStartTime(new Date());
		at.setExecTimes(at.getExecTimes() + 1);
		// Saved before the monitor is released, so a concurrent caller entering lockTask reads
		// EXECUTING and is refused.
		taskDaoImpl.updateTask(at);
		return at;
	}

	/**
	 * Copies the identity and the record's current state; message is null unless the call failed.
	 */
	private SyncTaskResult result(AutoTask at, String message) {
		SyncTaskResult result = new SyncTaskResult();
		result.setTaskId(at.getTaskType());
		result.setBizId(at.getTaskNo());
		result.setTaskState(at.getTaskState());
		result.setMessage(message);
		return result;
	}
}
