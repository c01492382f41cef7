/*
 * Checks the DAO contracts against the in-memory database set up by TaskContextTest. The tests
 * cover task contexts numbered per batch and read newest first, task records keyed by type and
 * number, and stored timer job ids. Each test uses its own ids, so data left in the shared
 * database by other tests does not affect the counts.
 */
package com.melvavio.base.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melvavio.base.task.dao.impl.TaskDaoImpl;
import com.melvavio.base.task.dao.impl.TimerJobDaoImpl;
import com.melvavio.base.task.model.AutoTask;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class DaoImplTest extends TaskContextTest {

	@Autowired
	private TaskDaoImpl taskDaoImpl;

	@Autowired
	private TimerJobDaoImpl timerJobDaoImpl;

	@Test
	public void taskContextsAreNumberedByBatchAndReadNewestFirst() {
		// An unused batch gives a maximum sequence of 0 and no last context.
		assertEquals(0, jobDaoImpl.getMaxSeqByBizId("20260101"));
		assertNull(jobDaoImpl.getLastTaskContext("20260101"));
		saveContext("daoJob", "20260101", "1");
		saveContext("daoOther", "20260101", "2");
		saveContext("daoJob", "20260101", "3");
		saveContext("daoJob", "202601011200", "4");
		// Three contexts share this exact batch id across two jobs, so the maximum is 3; the
		// 12-character id that extends it is not counted.
		assertEquals(3, jobDaoImpl.getMaxSeqByBizId("20260101"));
		// The newest context across all jobs in the batch is returned here, while getTaskContext
		// narrows the lookup to one job.
		assertEquals("3", jobDaoImpl.getLastTaskContext("20260101").getTaskContextJson());
		assertEquals("3", jobDaoImpl.getTaskContext("daoJob", "20260101").getTaskContextJson());
		// The like-lookup also finds the longer batch id that extends the given one and returns
		// its context.
		assertEquals("4", jobDaoImpl.getLastTaskContextLikeBizId("daoJob", "20260101").getTaskContextJson());
		assertNull(jobDaoImpl.getLastTaskContextLikeBizId("daoJob", "20260102"));

		jobDaoImpl.deleteTaskContext("daoJob", "20260101");
		// Deleting removes both of that job's contexts in the batch, which leaves the other job's
		// context as the newest.
		assertNull(jobDaoImpl.getTaskContext("daoJob", "20260101"));
		assertEquals("2", jobDaoImpl.getLastTaskContext("20260101").getTaskContextJson());
	}

	@Test
	public void tasksAreKeyedByTypeAndNo() {
		AutoTask task = new AutoTask();
		task.setTaskType("daoTask");
		task.setTaskState("WAITING_EXECUTE");
		task.setTaskNo("first");
		// The same object is saved twice with a different taskNo, giving two records; the update
		// that follows touches only the second.
		taskDaoImpl.saveTask(task);
		task.setTaskNo("second");
		taskDaoImpl.saveTask(task);
		task.setTaskState("COMPLETE");
		taskDaoImpl.updateTask(task);
		assertEquals("WAITING_EXECUTE", taskDaoImpl.getTask("daoTask", "first").getTaskState());
		assertEquals("COMPLETE", taskDaoImpl.getTask("daoTask", "second").getTaskState());
		taskDaoImpl.deleteTask("daoTask", "first");
		assertNull(taskDaoImpl.getTask("daoTask", "first"));
		assertNotNull(taskDaoImpl.getTask("daoTask", "second"));
	}

	@Test
	public void timerJobIdIsStoredOnce() {
		assertNull(timerJobDaoImpl.getJobId("daoTimer"));
		timerJobDaoImpl.addJobId("daoTimer", "daoTimer");
		// A second add for the same job keeps the first id, so the id appears once in the full
		// list.
		timerJobDaoImpl.addJobId("anotherId", "daoTimer");
		assertEquals("daoTimer", timerJobDaoImpl.getJobId("daoTimer"));
		assertEquals(1, Collections.frequency(timerJobDaoImpl.getAllJobIds(), "daoTimer"));
		timerJobDaoImpl.deleteJobId("daoTimer");
		assertNull(timerJobDaoImpl.getJobId("daoTimer"));
	}
}
