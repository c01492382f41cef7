/*
 * Saves the shared front-dependency map back to the XML file named by the plugin configuration.
 * setList copies the map's current values from the reader service into an internal list, and
 * Writer marshals that list with JAXB. setList must therefore run first, or an older snapshot is
 * written.
 */
package com.melvavio.base.task.modelWriter;

import com.melvavio.base.task.jaxb.FrontDependencies;
import com.melvavio.base.task.jaxb.FrontDependency;
import com.melvavio.base.task.modelReader.ReaderService;
import com.melvavio.base.task.modelReader.ReaderServiceImpl;
import com.melvavio.base.task.pojo.PluginConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

public class FrontDependencyWriter extends BaseWriter<Void> {
	private static volatile FrontDependencyWriter fdWriter = null;
	private List<FrontDependency> fdList;
	private File definition;
	private PluginConfig pluginConfig;
	private FrontDependencyWriter() {}
	/**
	 * The target file comes from the configuration given to the first getInstance call and stays
	 * fixed for this singleton.
	 */
	private FrontDependencyWriter(PluginConfig pluginConfig) {
		this.definition = new File(pluginConfig.getFdPath());
		this.pluginConfig = pluginConfig;
		if(this.fdList == null){
			this.fdList = new ArrayList<FrontDependency>();
		}
	}

	public static FrontDependencyWriter getInstance(PluginConfig pluginConfig){
		if(fdWriter == null){
			synchronized (FrontDependencyWriter.class) {
				if(fdWriter == null){
					fdWriter = new FrontDependencyWriter(pluginConfig);
				}
			}
		}
		return fdWriter;
	}

	@Override
	public void Writer() throws Exception {
		try {
			// An existing file is removed before marshalling. If removal fails, the method stops
			// with an exception and the old file is left as it was.
			if(definition.exists()){
				if(!definition.delete()){
					throw new Exception("It is failed that the definition of model was deleted");
				}
			}
			FrontDependencies fds = new FrontDependencies();
			fds.getFrontDependency().addAll(this.fdList);
			JAXB.marshal(fds,definition);
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void setList() throws Exception {
		ReaderService readerSvr = ReaderServiceImpl.getInstance(pluginConfig);
		Map<String, FrontDependency> fds = readerSvr.getFrontDependencies();
		if(this.fdList != null){
			// Clearing first ensures that entries removed from the map do not linger in the list
			// and get written again.
			this.fdList.clear();
		}
		if(fds != null){
			Iterator<Map.Entry<String, FrontDependency>> it = fds.entrySet().iterator();
			Map.Entry<String, FrontDependency> entry = null;
			FrontDependency fd = null;
			while(it.hasNext()){
				entry = it.next();
				fd = entry.getValue();
				this.fdList.add(fd);
			}
		}
	}

}
