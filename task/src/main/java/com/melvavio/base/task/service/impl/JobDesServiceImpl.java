/*
 * Maps stored job records and their front dependencies to JobDes and Dependency objects and back.
 * Reads go through a ReaderService fetched from the plugin config on each call; writes go through
 * the injected WriterService. Both maps are loaded once after injection by initJobModel; later
 * reads look up a job by id and join it to its front dependency through the job's front dependency
 * id, turning its context text into a map. Save methods reject ids that already exist and then
 * delegate to the update methods. Every catch block rethrows the exception unchanged.
 */
package com.melvavio.base.task.service.impl;

import com.melvavio.base.task.entity.Dependency;
import com.melvavio.base.task.jaxb.FrontDependency;
import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.modelReader.ReaderService;
import com.melvavio.base.task.modelReader.ReaderServiceImpl;
import com.melvavio.base.task.modelWriter.WriterService;
import com.melvavio.base.task.pojo.PluginConfig;
import com.melvavio.base.task.service.JobDesService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered under the bean name "jobDesService", which is also the name other beans can look it
 * up by.
 */
@Component("jobDesService")
public class JobDesServiceImpl implements JobDesService {

	private static final Logger logger = LoggerFactory
			.getLogger(JobDesServiceImpl.class);

	@Autowired
	private PluginConfig pluginConfig;

	@Autowired
	private WriterService writerSvr;

	public JobDesServiceImpl() {
	}

	@Override
	public List<JobDes> getJobDeses() throws Exception {

		// The reader is obtained from the plugin config on every call rather than kept in a field;
		// the job and dependency maps it returns are the ones filled by initJobModel.
		ReaderService readerService = ReaderServiceImpl
				.getInstance(pluginConfig);

		List<JobDes> jobDesList = new ArrayList<JobDes>();

		try {

			// Jobs are keyed by job id and front dependencies by front dependency id, the same
			// keys getJobDes and getDependency look up.
			Map<String, Job> jobs = readerService.getJobs();

			Map<String, FrontDependency> fds = readerService
					.getFrontDependencies();

			Iterator<Map.Entry<String, Job>> jobIt = jobs.entrySet().iterator();

			Map.Entry<String, Job> jobEntry = null;

			Job job = null;

			while (jobIt.hasNext()) {
				jobEntry = jobIt.next();
				job = jobEntry.getValue();

				JobDes jobDes = new JobDes();

				jobDes.setJobId(job.getJobId());

				jobDes.setJobName(job.getJobName());

				Dependency dp = null;

				// A job whose front dependency id matches no entry gets a null dependency rather
				// than an empty one.
				FrontDependency fd = fds.get(job.getFrontDependencyId());
				if (fd != null) {
					dp = new Dependency();

					dp.setFrontDependencyId(fd.getFrontDependencyId());

					dp.setFrontJobIds(fd.getFrontJobIds());

					dp.setExpParam(fd.getExpParam());

					dp.setExpDes(fd.getExpDes());
				}

				jobDes.setDependency(dp);

				jobDes.setJobMethod(job.getJobMethod());

				jobDes.setExecExpireMinute(job.getExecExpireMinute());

				jobDes.setMaxExecTimes(job.getMaxExecTimes());

				jobDes.setFirstExecDelaySeconds(job.getFirstExecDelaySeconds());

				// A null, empty or whitespace-only context becomes null instead of an empty map;
				// only non-blank text is parsed by the reader.
				jobDes.setContext(StringUtils.isNotBlank(job.getContext()) ? readerService
						.ContextToMap(job.getContext()) : null);

				jobDes.setCron(job.getCron());

				jobDes.setJobStrategy(job.getJobStrategy());

				// The list follows the iteration order of the reader's jobs map, one entry per
				// stored job.
				jobDesList.add(jobDes);
			}

			return jobDesList;

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Runs once after injection, so pluginConfig is already set; jobs are loaded before front
	 * dependencies, and any failure propagates and stops the bean from initialising.
	 */
	@PostConstruct
	@Override
	public void initJobModel() throws Exception {
		ReaderService readerService = ReaderServiceImpl
				.getInstance(pluginConfig);

		try {
			readerService.loadJobs();

			readerService.loadFrontDependencies();

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Builds the same JobDes as getJobDeses does for one job, or returns null when the id is not
	 * in the loaded map.
	 */
	@Override
	public JobDes getJobDes(String jobId) throws Exception {

		ReaderService readerService = ReaderServiceImpl
				.getInstance(pluginConfig);

		JobDes jobDes = null;

		try {
			Job job = readerService.getJobs().get(jobId);

			if (job != null) {
				jobDes = new JobDes();

				jobDes.setJobId(job.getJobId());

				jobDes.setJobName(job.getJobName());

				Dependency dp = null;
				FrontDependency fd = readerService.getFrontDependencies().get(
						job.getFrontDependencyId());
				if (fd != null) {

					dp = new Dependency();

					dp.setFrontDependencyId(fd.getFrontDependencyId());

					dp.setFrontJobIds(fd.getFrontJobIds());

					dp.setExpParam(fd.getExpParam());

					dp.setExpDes(fd.getExpDes());
				}

				jobDes.setDependency(dp);

				jobDes.setJobMethod(job.getJobMethod());

				jobDes.setExecExpireMinute(job.getExecExpireMinute());

				jobDes.setMaxExecTimes(job.getMaxExecTimes());

				jobDes.setFirstExecDelaySeconds(job.getFirstExecDelaySeconds());

				jobDes.setContext(StringUtils.isNotBlank(job.getContext()) ? readerService
						.ContextToMap(job.getContext()) : null);

				jobDes.setCron(job.getCron());

				jobDes.setJobStrategy(job.getJobStrategy());
			}

			return jobDes;

		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public void updateJobDes(JobDes jobDes) throws Exception {
		try {
			// The Job is built from the JobDes fields alone, not from the stored record.
			Job job = new Job();

			job.setJobId(jobDes.getJobId());

			job.setJobName(jobDes.getJobName());

			job.setJobMethod(jobDes.getJobMethod());

			// A null expire time or a null maximum execution count is stored as 1, while a null
			// first delay is copied as is.
			job.setExecExpireMinute(jobDes.getExecExpireMinute() != null ? jobDes.getExecExpireMinute() : 1);

			job.setMaxExecTimes(jobDes.getMaxExecTimes() != null ? jobDes.getMaxExecTimes() : 1);

			job.setFirstExecDelaySeconds(jobDes.getFirstExecDelaySeconds());

			// The context map is turned back into text by the writer, the reverse direction of the
			// reader's ContextToMap.
			job.setContext(writerSvr.MapToContext(jobDes.getContext()));

			job.setCron(jobDes.getCron());

			job.setJobStrategy(jobDes.getJobStrategy());

			Dependency dp = jobDes.getDependency();

			FrontDependency fd = new FrontDependency();

			// With a dependency present, it is written before the job and the job gets its id;
			// without one the job keeps no front dependency id and no dependency is written.
			if (dp != null) {
				job.setFrontDependencyId(dp.getFrontDependencyId());

				fd.setFrontDependencyId(dp.getFrontDependencyId());

				fd.setFrontJobIds(dp.getFrontJobIds());

				fd.setExpParam(dp.getExpParam());

				fd.setExpDes(dp.getExpDes());

				writerSvr.updateFrontDependency(fd);
			}

			// Serves both for changing an existing job and, through saveJobDes, for adding a new
			// one.
			writerSvr.updateJob(job);

		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public void deleteJobDes(String jobId) throws Exception {

		try {

			ReaderService readerService = ReaderServiceImpl
					.getInstance(pluginConfig);

			Job job = readerService.getJobs().get(jobId);
			// An id the reader does not know is ignored without error.
			if (job != null) {
				writerSvr.deleteJob(job.getJobId());
			}

		} catch (Exception ex) {
			throw ex;
		}

	}

	@Override
	public Dependency getDependency(String dpId) throws Exception {

		ReaderService readerService = ReaderServiceImpl
				.getInstance(pluginConfig);

		// Unlike the other methods there is no try block; exceptions from the reader propagate
		// directly.
		FrontDependency fd = readerService.getFrontDependencies().get(dpId);

		Dependency dp = null;

		if (fd != null) {
			dp = new Dependency();

			dp.setFrontDependencyId(fd.getFrontDependencyId());

			dp.setFrontJobIds(fd.getFrontJobIds());

			dp.setExpParam(fd.getExpParam());

			dp.setExpDes(fd.getExpDes());
		}

		return dp;
	}

	@Override
	public void deleteDependency(String dpId) throws Exception {

		try {

			// The dependency is removed by id alone; jobs that point to it are not changed here.
			writerSvr.deleteFrontDependency(dpId);

		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public void updateDependency(Dependency dp) throws Exception {

		try {
			FrontDependency fd = new FrontDependency();

			// A null argument is rejected with a plain Exception before anything is written.
			if (dp == null)
				throw new Exception(
						"The dependency is null when you update it.");

			fd.setFrontDependencyId(dp.getFrontDependencyId());

			fd.setFrontJobIds(dp.getFrontJobIds());

			fd.setExpParam(dp.getExpParam());

			fd.setExpDes(dp.getExpDes());

			writerSvr.updateFrontDependency(fd);
		} catch (Exception ex) {
			throw ex;
		}

	}

	@Override
	public void saveJobDes(JobDes jobDes) throws Exception {

		try {

			if (jobDes == null)
				throw new Exception(
						"The parameter of import can't set null when you invoke the method of saveJobDes.");

			// Create-only: an id already present in the reader's map is rejected; otherwise
			// updateJobDes writes the new job and its dependency.
			JobDes job = getJobDes(jobDes.getJobId());

			if (job != null) {
				throw new Exception("The definition of job already exist.");
			} else {
				updateJobDes(jobDes);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public void saveDependency(Dependency dp) throws Exception {

		try {

			if (dp == null)
				throw new Exception(
						"The parameter of import can't set null when you invoke the method of saveDependency.");

			// Same create-only check as saveJobDes, looked up by front dependency id before
			// updateDependency writes it.
			Dependency dp_cache = getDependency(dp.getFrontDependencyId());

			if (dp_cache != null) {
				throw new Exception(
						"The definition of dependency already exist.");
			} else {
				updateDependency(dp);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}
}
