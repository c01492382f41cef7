/*
 * Base class for the task tests. Before Spring builds the context, a static block copies the test
 * definition files into a temporary folder and sets the system properties the configuration reads.
 * Subclasses share the copied files, the in-memory database and the autowired JobDaoImpl, and use
 * saveContext and read as helpers.
 */
package com.melvavio.base.task;

import com.melvavio.base.task.dao.impl.JobDaoImpl;
import com.melvavio.base.task.model.TaskContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Opens the module's Spring context with the tests' handler bean. The settings point at copies of the
 * test definitions in a temporary folder and at an in-memory H2.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration({ "classpath:spring-task.xml", "classpath:test-handlers.xml" })
public abstract class TaskContextTest {

	protected static final File JOBS;
	protected static final File FRONT_DEPENDENCIES;

	static {
		try {
			// Working on copies leaves the classpath resources unchanged while tests rewrite the
			// definitions.
			File dir = Files.createTempDirectory("task").toFile();
			JOBS = copy("test-jobs.xml", new File(dir, "jobs.xml"));
			FRONT_DEPENDENCIES = copy("test-frontDependencies.xml", new File(dir, "frontDependencies.xml"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Set in the static block, which runs when the class loads and so before the runner builds
		// the context that resolves these properties.
		System.setProperty("plugin.config.jobPath", JOBS.getPath());
		System.setProperty("plugin.config.frontDependencyPath", FRONT_DEPENDENCIES.getPath());
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive across connections for the whole
		// JVM, and MODE=MySQL turns on H2's MySQL compatibility.
		System.setProperty("jdbc.url", "jdbc:h2:mem:task;MODE=MySQL;DB_CLOSE_DELAY=-1");
	}

	private static File copy(String resource, File target) throws IOException {
		Files.copy(TaskContextTest.class.getResourceAsStream("/" + resource), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return target;
	}

	@Autowired
	protected JobDaoImpl jobDaoImpl;

	// Saves a context without a create time, through the same sequencing call the executor uses.
	protected void saveContext(String taskId, String bizId, String json) {
		TaskContext taskContext = new TaskContext();
		taskContext.setTaskId(taskId);
		taskContext.setBizId(bizId);
		taskContext.setTaskContextJson(json);
		jobDaoImpl.saveTaskContextWithSeq(taskContext);
	}

	// Reads the whole file as UTF-8 so tests can search the rewritten XML.
	protected static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
