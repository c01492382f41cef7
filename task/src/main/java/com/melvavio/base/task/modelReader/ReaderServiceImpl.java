/*
 * Process-wide cache of job and front-dependency definitions. The maps are static and handed out
 * by reference, so the writer side edits them in place and then saves them. The load methods read
 * the configured XML files through the reader singletons and merge the results into these maps.
 */
package com.melvavio.base.task.modelReader;

import com.melvavio.base.task.jaxb.FrontDependency;
import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.pojo.PluginConfig;
import com.melvavio.base.task.utils.ValidateJobModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ReaderServiceImpl implements ReaderService{

	private static volatile ReaderServiceImpl readerService = null;
	private static Map<String,Job> jobs;
	private static Map<String,FrontDependency> fds;
	private PluginConfig pluginConfig;
	/**
	 * The maps are created only while they are still null, so building the instance never drops
	 * entries already in them.
	 */
	private ReaderServiceImpl(PluginConfig pluginConfig){
		if(jobs == null){
			jobs = new HashMap<String,Job>();
		}
		if(fds == null){
			fds = new HashMap<String,FrontDependency>();
		}
		this.pluginConfig = pluginConfig;
	}

	public static ReaderServiceImpl getInstance(PluginConfig pluginConfig){
		if (readerService == null){
			synchronized (ReaderServiceImpl.class){
				if(readerService == null){
					readerService = new ReaderServiceImpl(pluginConfig);
				}
			}
		}
		return readerService;
	}

	@Override
	public Map<String, Job> getJobs() throws Exception {
		return jobs;
	}

	@Override
	public Map<String, FrontDependency> getFrontDependencies() throws Exception {
		return fds;
	}

	@Override
	public void loadJobs() throws Exception {
		if(StringUtils.isNotBlank(pluginConfig.getJobPath())){
			JobReader reader = JobReader.getInstance(new File(pluginConfig.getJobPath()));
			reader.Reader();
			// putAll merges: ids from the file overwrite entries with the same id, and entries
			// absent from the file stay in the map.
			jobs.putAll(reader.getMap());
		} else {
			throw new Exception("The plugin.config.jobPath is not configured in the Config.properties yet.");
		}
	}

	@Override
	public void loadFrontDependencies() throws Exception {
		if(StringUtils.isNotBlank(pluginConfig.getFdPath())){
			FrontDependencyReader reader = FrontDependencyReader.getInstance(new File(pluginConfig.getFdPath()));
			reader.Reader();
			fds.putAll(reader.getMap());
		} else {
			throw new Exception("The plugin.config.frontDependencyPath is not configured in the Config.properties yet.");
		}
	}

	@Override
	public Map<String, String> ContextToMap(String context) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		try{
			if (!ValidateJobModel.validateContext(context)){
				throw new Exception("The format of context is invalid. The format is 'value1:xxxx,value2:xxxx,..........'");
			}
			// Pairs are split on commas, then each pair on colons, taking the first part as the
			// key and the second as the value. For example, "a:1,b:2" gives a=1 and b=2, and a
			// repeated key keeps its last value.
			String[] splitByComma = context.split(",");
			String[] splitByColon = null;
			for (int i = 0 ; i < splitByComma.length ; i++){
				splitByColon = splitByComma[i].split(":");
				map.put(splitByColon[0],splitByColon[1]);
			}
		} catch (Exception ex) {
			throw ex;
		}
		return map;
	}

}
