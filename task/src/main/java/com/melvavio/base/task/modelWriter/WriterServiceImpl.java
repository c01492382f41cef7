/*
 * Spring component that applies edits to the shared definition maps and saves them to file. Each
 * update or delete first changes the live map from ReaderServiceImpl. Then, if the matching path
 * is configured, the writer singleton snapshots that map and rewrites the whole file. MapToContext
 * builds the string form that ReaderServiceImpl.ContextToMap parses.
 */
package com.melvavio.base.task.modelWriter;

import com.melvavio.base.task.jaxb.FrontDependency;
import com.melvavio.base.task.jaxb.Job;
import com.melvavio.base.task.modelReader.ReaderService;
import com.melvavio.base.task.modelReader.ReaderServiceImpl;
import com.melvavio.base.task.pojo.PluginConfig;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WriterServiceImpl implements WriterService {

	@Autowired
	private PluginConfig pluginConfig;
	@Override
	public void updateJob(Job job) throws Exception {
		ReaderService readerSvr = ReaderServiceImpl.getInstance(pluginConfig);
		// The map is changed before the path check. When the path is blank, the in-memory job is
		// still updated, even though an exception is thrown and nothing is saved.
		readerSvr.getJobs().put(job.getJobId(),job);
		if(StringUtils.isNotBlank(pluginConfig.getJobPath())){
			JobWriter jobWriter = JobWriter.getInstance(pluginConfig);
			// setList must come before Writer, or the file would receive the list from an earlier
			// save.
			jobWriter.setList();
			jobWriter.Writer();
		} else {
			throw new Exception("The plugin.config.jobPath is not configured in the system.properties yet.");
		}
	}

	@Override
	public void updateFrontDependency(FrontDependency fd) throws Exception {
		ReaderService readerSvr = ReaderServiceImpl.getInstance(pluginConfig);
		readerSvr.getFrontDependencies().put(fd.getFrontDependencyId(),fd);
		if(StringUtils.isNotBlank(pluginConfig.getFdPath())){
			FrontDependencyWriter fdWriter = FrontDependencyWriter.getInstance(pluginConfig);
			fdWriter.setList();
			fdWriter.Writer();
		} else {
			throw new Exception("The plugin.config.frontDependencyPath is not configured in the system.properties yet.");
		}
	}

	@Override
	public void deleteJob(String jobId) throws Exception {
		ReaderService readerSvr = ReaderServiceImpl.getInstance(pluginConfig);
		// Removing an unknown id leaves the map unchanged, but the file is still rewritten.
		readerSvr.getJobs().remove(jobId);
		if(StringUtils.isNotBlank(pluginConfig.getJobPath())){
			JobWriter jobWriter = JobWriter.getInstance(pluginConfig);
			jobWriter.setList();
			jobWriter.Writer();
		} else {
			throw new Exception("The plugin.config.jobPath is not configured in the system.properties yet.");
		}
	}

	@Override
	public void deleteFrontDependency(String fdId) throws Exception {
		ReaderService readerSvr = ReaderServiceImpl.getInstance(pluginConfig);
		readerSvr.getFrontDependencies().remove(fdId);
		if(StringUtils.isNotBlank(pluginConfig.getFdPath())){
			FrontDependencyWriter fdWriter = FrontDependencyWriter.getInstance(pluginConfig);
			fdWriter.setList();
			fdWriter.Writer();
		} else {
			throw new Exception("The plugin.config.frontDependencyPath is not configured in the system.properties yet.");
		}
	}

	@Override
	public String MapToContext(Map<String, String> context) throws Exception {
		StringBuffer str = new StringBuffer();
		if(context != null){
			Iterator<Map.Entry<String, String>> it = context.entrySet().iterator();
			Map.Entry<String, String> entry = null;
			// count is the 1-based position of the current entry, so only the last entry, where
			// count equals the map size, gets no trailing comma. For example, {a=1, b=2} gives
			// "a:1,b:2" in the map's iteration order. A null or empty map gives an empty string.
			int count = 1;
			while(it.hasNext()){
				entry = it.next();
				if(count == context.size()){
					str.append(entry.getKey()).append(":").append(entry.getValue());
				} else {
					str.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
				}
				count = count + 1;
			}
		}
		return str.toString();
	}
}
