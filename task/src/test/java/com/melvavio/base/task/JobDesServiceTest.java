/*
 * Tests JobDesService over the job and dependency definition files copied by TaskContextTest. The
 * tests cover reading the definitions loaded at start, saving, updating and deleting definitions
 * with the files rewritten each time, and rejecting a malformed context. Tests that add
 * definitions remove them again, because the files are shared by every test class in the run.
 */
package com.melvavio.base.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvavio.base.task.entity.Dependency;
import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.modelWriter.WriterService;
import com.melvavio.base.task.service.JobDesService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class JobDesServiceTest extends TaskContextTest {

	@Autowired
	private JobDesService jobDesService;

	@Autowired
	private WriterService writerService;

	@Test
	public void definitionsAreLoadedAtStart() throws Exception {
		JobDes loaded = jobDesService.getJobDes("loaded");
		assertEquals("spring:testHandler.handle", loaded.getJobMethod());
		// The context text from the file comes back parsed into a map.
		assertEquals(Collections.singletonMap("greeting", "hello"), loaded.getContext());
		assertEquals(Integer.valueOf(2), loaded.getMaxExecTimes());
		// A job without a dependency has a null dependency.
		assertNull(loaded.getDependency());
		Dependency dependency = jobDesService.getJobDes("dependent").getDependency();
		assertEquals(Arrays.asList("loaded"), dependency.getFrontJobs());
		// Dependencies can also be read by their own id, with the expression kept as written.
		assertEquals("count>1:true", jobDesService.getDependency("afterLoaded").getExpDes());
		// The check is at least two, because other test classes add jobs to the same files.
		assertTrue(jobDesService.getJobDeses().size() >= 2);
	}

	@Test
	public void editedDefinitionsRewriteTheFiles() throws Exception {
		Dependency dependency = new Dependency();
		dependency.setFrontDependencyId("editedDependency");
		dependency.setFrontJobIds("loaded");
		dependency.setExpParam("");
		dependency.setExpDes("");
		JobDes job = new JobDes();
		job.setJobId("edited");
		job.setJobName("first name");
		job.setJobMethod("spring:testHandler.handle");
		job.setCron("0 0 12 * * ?");
		job.setContext(Collections.singletonMap("region", "north"));
		job.setExecExpireMinute(5);
		job.setMaxExecTimes(3);
		job.setFirstExecDelaySeconds(2);
		job.setDependency(dependency);
		// Saving a job also writes its dependency, so both files change.
		jobDesService.saveJobDes(job);
		assertTrue(read(JOBS).contains("<jobId>edited</jobId>"));
		assertTrue(read(FRONT_DEPENDENCIES).contains("<frontDependencyId>editedDependency</frontDependencyId>"));
		JobDes saved = jobDesService.getJobDes("edited");
		assertEquals(Collections.singletonMap("region", "north"), saved.getContext());
		assertEquals(Integer.valueOf(5), saved.getExecExpireMinute());
		assertEquals(Integer.valueOf(3), saved.getMaxExecTimes());
		assertEquals(2, saved.getFirstExecDelaySeconds());
		// Saving an existing job id or dependency id again fails with a fixed message.
		try {
			jobDesService.saveJobDes(job);
			fail("an existing job id was saved again");
		} catch (Exception expected) {
			assertEquals("The definition of job already exist.", expected.getMessage());
		}
		try {
			jobDesService.saveDependency(dependency);
			fail("an existing dependency id was saved again");
		} catch (Exception expected) {
			assertEquals("The definition of dependency already exist.", expected.getMessage());
		}

		job.setJobName("second name");
		// Updates rewrite the entries in the files.
		jobDesService.updateJobDes(job);
		dependency.setFrontJobIds("loaded,dependent");
		jobDesService.updateDependency(dependency);
		assertTrue(read(JOBS).contains("second name"));
		assertTrue(read(FRONT_DEPENDENCIES).contains("loaded,dependent"));

		// Deleting removes the entries from both files, while the definitions loaded at start
		// stay.
		jobDesService.deleteJobDes("edited");
		jobDesService.deleteDependency("editedDependency");
		assertNull(jobDesService.getJobDes("edited"));
		assertFalse(read(JOBS).contains("edited"));
		assertFalse(read(FRONT_DEPENDENCIES).contains("editedDependency"));
		assertTrue(read(JOBS).contains("<jobId>loaded</jobId>"));
	}

	@Test
	public void invalidContextIsRefused() throws Exception {
		Job job = new Job();
		job.setJobId("badContext");
		job.setContext("no-colon");
		// Written through WriterService directly, so the malformed context reaches the file and is
		// only refused when JobDesService reads it.
		writerService.updateJob(job);
		try {
			jobDesService.getJobDes("badContext");
			fail("an invalid context was read");
		} catch (Exception expected) {
			assertTrue(expected.getMessage().startsWith("The format of context is invalid."));
		} finally {
			// Removed in finally so the bad entry cannot break other tests that read the shared
			// file.
			writerService.deleteJob("badContext");
		}
	}
}
