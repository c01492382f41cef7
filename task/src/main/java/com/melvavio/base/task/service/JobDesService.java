package com.melvavio.base.task.service;

import com.melvavio.base.task.entity.Dependency;
import com.melvavio.base.task.model.JobDes;

import java.util.List;

/**
 * Reads and writes job descriptions and their dependencies. Every method may throw, and the
 * callers pass the error on.
 */
public interface JobDesService {

	public List<JobDes> getJobDeses() throws Exception;

	public void initJobModel() throws Exception;

	public JobDes getJobDes(String jobId) throws Exception;

	public Dependency getDependency(String dpId) throws Exception;

	public void updateJobDes(JobDes jobDes) throws Exception;

	public void deleteJobDes(String id) throws Exception;

	public void deleteDependency(String id) throws Exception;

	public void updateDependency(Dependency dep) throws Exception;

	public void saveJobDes(JobDes jobDes) throws Exception;

	public void saveDependency(Dependency dep) throws Exception;

}
