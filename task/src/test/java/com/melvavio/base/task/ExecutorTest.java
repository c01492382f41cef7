/*
 * Exercises AtomicTaskService and ExeService end to end with the testHandler bean, whose calls
 * list records each context it receives. Comparing the size of that list before and after a run
 * shows whether the handler was really called. The tests cover the first-run delay and the saved
 * context, retries until NOT_RETRY, refusal and takeover of an overlapping run, six concurrent
 * callers on one task, and the dependency checks that gate ExeService.addTask.
 */
package com.melvavio.base.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvavio.base.task.dao.impl.TaskDaoImpl;
import com.melvavio.base.task.exception.LockingTaskFailedException;
import com.melvavio.base.task.model.AutoTask;
import com.melvavio.base.task.model.TaskContext;
import com.melvavio.base.task.service.AtomicTaskService;
import com.melvavio.base.task.service.ExeService;
import com.melvavio.base.task.vo.SyncTaskResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ExecutorTest extends TaskContextTest {

	@Autowired
	private AtomicTaskService atomicTaskService;

	@Autowired
	private ExeService exeService;

	@Autowired
	private TaskDaoImpl taskDaoImpl;

	@Autowired
	private TestHandler testHandler;

	/**
	 * Every task here has type atomic, context greeting=hi, execExpireMinute 3 and maxExecTimes 2.
	 */
	private void add(String taskNo, String method, int firstExecDelaySeconds) {
		atomicTaskService.addAtomicTask("atomic", taskNo, "spring:testHandler." + method,
				Collections.singletonMap("greeting", "hi"), firstExecDelaySeconds, 3, 2);
	}

	@Test
	public void runCompletesAfterFirstDelayAndSavesContext() {
		add("complete", "handle", 1);
		// Recording only stores the task; its state stays WAITING_EXECUTE until a run.
		assertEquals("WAITING_EXECUTE", exeService.getTaskResult("atomic", "complete").getTaskState());
		int calls = testHandler.calls.size();
		long start = System.currentTimeMillis();
		assertEquals("COMPLETE", atomicTaskService.syncExecuteTask("atomic", "complete").getTaskState());
		// The 1 s first-execution delay makes the run last at least 1000 ms.
		assertTrue(System.currentTimeMillis() - start >= 1000);
		// The handler receives the stored JSON context parsed back into the same map.
		assertEquals(Collections.singletonMap("greeting", "hi"), testHandler.calls.get(calls));
		TaskContext saved = jobDaoImpl.getTaskContext("atomic", "complete");
		// The handler's return value is saved as the batch's first context, hence sequence 1.
		assertEquals("{\"count\":\"2\"}", saved.getTaskContextJson());
		assertEquals(1, saved.getSeq());

		// A completed task is not called again.
		assertEquals("COMPLETE", atomicTaskService.syncExecuteTask("atomic", "complete").getTaskState());
		assertEquals(calls + 1, testHandler.calls.size());
		assertEquals("COMPLETE", exeService.getTaskResult("atomic", "complete").getTaskState());
		// An unknown task gives no result.
		assertNull(exeService.getTaskResult("atomic", "none"));
	}

	@Test
	public void failingRunIsRetriedUntilMaxExecTimes() {
		add("failing", "fail", 0);
		SyncTaskResult first = atomicTaskService.syncExecuteTask("atomic", "failing");
		// On the first failure, execTimes 1 is below maxExecTimes 2, so the task waits for a retry
		// and carries the unwrapped exception text.
		assertEquals("WAITING_EXECUTE", first.getTaskState());
		assertEquals("java.lang.IllegalStateException: boom", first.getMessage());
		assertEquals("NOT_RETRY", atomicTaskService.syncExecuteTask("atomic", "failing").getTaskState());
		int calls = testHandler.calls.size();
		// A NOT_RETRY task is not called again and saves no context.
		assertEquals("NOT_RETRY", atomicTaskService.syncExecuteTask("atomic", "failing").getTaskState());
		assertEquals(calls, testHandler.calls.size());
		assertNull(jobDaoImpl.getTaskContext("atomic", "failing"));
	}

	@Test
	public void overlappingRunIsRefusedAndHungRunTakenOver() {
		add("overlap", "handle", 0);
		AutoTask task = taskDaoImpl.getTask("atomic", "overlap");
		// Fakes a run taken 2 minutes ago, inside the 3-minute window.
		task.setTaskState("EXECUTING");
		task.setExecTimes(1);
		task.setStartTime(new Date(System.currentTimeMillis() - 2 * 60000L));
		taskDaoImpl.updateTask(task);
		try {
			atomicTaskService.syncExecuteTask("atomic", "overlap");
			fail("an overlapping run was taken");
		} catch (LockingTaskFailedException expected) {
			// The refused call still raised execTimes from 1 to 2.
			assertEquals(2, taskDaoImpl.getTask("atomic", "overlap").getExecTimes());
		}

		// Moving the start 4 minutes back puts it past the window, so the next call takes the task
		// over.
		task.setStartTime(new Date(System.currentTimeMillis() - 4 * 60000L));
		taskDaoImpl.updateTask(task);
		assertEquals("COMPLETE", atomicTaskService.syncExecuteTask("atomic", "overlap").getTaskState());
	}

	@Test
	public void concurrentRunsOfOneTaskEndComplete() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(6);
		for (int round = 0; round < 20; round++) {
			String taskNo = "concurrent" + round;
			add(taskNo, "handle", 0);
			int calls = testHandler.calls.size();
			// The barrier releases all six callers together. Each round must end with exactly one
			// handler call and COMPLETE, whichever callers were refused.
			CyclicBarrier barrier = new CyclicBarrier(6);
			List<Future<SyncTaskResult>> runs = new ArrayList<Future<SyncTaskResult>>();
			for (int i = 0; i < 6; i++) {
				runs.add(pool.submit(() -> {
					barrier.await();
					try {
						return atomicTaskService.syncExecuteTask("atomic", taskNo);
					} catch (LockingTaskFailedException expected) {
						// A refused caller is an expected outcome in this test.
						return null;
					}
				}));
			}
			for (Future<SyncTaskResult> run : runs) {
				run.get();
			}
			assertEquals(calls + 1, testHandler.calls.size());
			assertEquals("COMPLETE", exeService.getTaskResult("atomic", taskNo).getTaskState());
		}
		pool.shutdown();
	}

	@Test
	public void addTaskWaitsForFrontJobsAndExpression() {
		// Without the front job recorded, the dependent task is not recorded.
		exeService.addTask("dependent", "batch");
		assertNull(taskDaoImpl.getTask("dependent", "batch"));
		exeService.addTask("loaded", "batch");
		exeService.addTask("dependent", "batch");
		// Having the front job recorded but not yet complete is still not enough.
		assertNull(taskDaoImpl.getTask("dependent", "batch"));

		assertEquals("COMPLETE", exeService.exeTaskSync("loaded", "batch").getTaskState());
		// The expression check is expected to read the newest context of the batch: count 1 fails
		// it and count 5 passes it.
		saveContext("other", "batch", "{\"count\":\"1\"}");
		exeService.addTask("dependent", "batch");
		assertNull(taskDaoImpl.getTask("dependent", "batch"));

		saveContext("other", "batch", "{\"count\":\"5\"}");
		exeService.addTask("dependent", "batch");
		assertEquals("COMPLETE", exeService.exeTaskSync("dependent", "batch").getTaskState());
		// A batch with no recorded task gives null.
		assertNull(exeService.exeTaskSync("dependent", "unknownBatch"));
	}

	@Test
	public void forceExeSkipsTheDependencyCheck() {
		// forceExe runs the dependent job without its front job ever being recorded.
		assertEquals("COMPLETE", exeService.forceExe("dependent", "forced").getTaskState());
		assertNull(taskDaoImpl.getTask("loaded", "forced"));
	}
}
