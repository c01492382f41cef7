/*
 * Writes the shared job map to the jobs XML file named in the plugin configuration. The list is a
 * snapshot: setList refills it from ReaderServiceImpl's map, and Writer replaces the file with
 * that list marshalled as Jobs.
 */
package com.melvavio.base.task.modelWriter;

import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.jaxb.Jobs;
import com.melvavio.base.task.modelReader.ReaderService;
import com.melvavio.base.task.modelReader.ReaderServiceImpl;
import com.melvavio.base.task.pojo.PluginConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

public class JobWriter extends BaseWriter<Void> {
	private static volatile JobWriter jobWriter = null;
	private List<Job> jobList;
	private File definition;
	private PluginConfig pluginConfig;
	private JobWriter() {}
	private JobWriter(PluginConfig pluginConfig) {
		this.definition = new File(pluginConfig.getJobPath());
		this.pluginConfig = pluginConfig;
		if(this.jobList == null){
			this.jobList = new ArrayList<Job>();
		}
	}

	/**
	 * Only the first configuration passed in sets the file and the configuration. Arguments given
	 * on later calls are ignored.
	 */
	public static JobWriter getInstance(PluginConfig pluginConfig){
		if(jobWriter == null){
			synchronized (JobWriter.class) {
				if(jobWriter == null){
					jobWriter = new JobWriter(pluginConfig);
				}
			}
		}
		return jobWriter;
	}

	@Override
	public void Writer() throws Exception {
		try {
			// A failed delete aborts the save before anything is written.
			if(definition.exists()){
				if(!definition.delete()){
					throw new Exception("It is failed that the definition of model was deleted");
				}
			}
			Jobs jobs = new Jobs();
			jobs.getJob().addAll(this.jobList);
			JAXB.marshal(jobs,definition);
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void setList() throws Exception {
		ReaderService readerSvr = ReaderServiceImpl.getInstance(pluginConfig);
		Map<String, Job> jobs = readerSvr.getJobs();
		if(this.jobList != null){
			this.jobList.clear();
		}
		if(jobs != null){
			Iterator<Map.Entry<String, Job>> it = jobs.entrySet().iterator();
			Map.Entry<String, Job> entry = null;
			Job job = null;
			// Values are added in the map's iteration order, which becomes their order in the
			// written file.
			while(it.hasNext()){
				entry = it.next();
				job = entry.getValue();
				this.jobList.add(job);
			}
		}
	}

}
