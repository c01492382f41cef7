/*
 * Jobs follow the same pattern: Reader unmarshals the jobs XML file into a list, and getMap turns
 * that list into a fresh map keyed by job id.
 */
package com.melvavio.base.task.modelReader;

import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.jaxb.Jobs;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

public class JobReader extends BaseReader<Map<String,Job>> {

	private static volatile JobReader jobReader = null;
	private List<Job> jobList;
	private File definition;
	private JobReader() {}
	private JobReader(File definition) {this.definition = definition;}

	/**
	 * Only the first call's file is used. The volatile field and the second null check inside the
	 * lock keep two threads from building two instances.
	 */
	public static JobReader getInstance(File definition){
		if(jobReader == null){
			synchronized (JobReader.class) {
				if(jobReader == null){
					jobReader = new JobReader(definition);
				}
			}
		}
		return jobReader;
	}

	@Override
	public void Reader() throws Exception {
		try {
			Jobs jobs = JAXB.unmarshal(definition,Jobs.class);
			this.jobList = jobs.getJob();
		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public Map<String, Job> getMap() throws Exception {
		Map<String,Job> jobs = null;
		Job job = null;
		try {
			if (this.jobList != null) {
				jobs = new HashMap<String, Job>();
				for (int i = 0; i < this.jobList.size(); i++) {
					job = this.jobList.get(i);
					// If two jobs share an id, the one later in the file wins.
					jobs.put(job.getJobId(), job);
				}
			}
		} catch (Exception ex) {
			throw ex;
		}
		return jobs;
	}
}
