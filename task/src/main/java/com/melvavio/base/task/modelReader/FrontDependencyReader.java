/*
 * Loads front-dependency definitions from an XML file with JAXB and offers them as a map keyed by
 * their id. Reader must be called on the single shared instance before getMap, because getMap
 * works on the list that Reader fills.
 */
package com.melvavio.base.task.modelReader;

import com.melvavio.base.task.jaxb.FrontDependencies;
import com.melvavio.base.task.jaxb.FrontDependency;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

public class FrontDependencyReader extends BaseReader<Map<String,FrontDependency>> {

	private static volatile FrontDependencyReader fdReader = null;
	private List<FrontDependency> fdList;
	private File definition;
	private FrontDependencyReader(){}
	private FrontDependencyReader(File definition) {this.definition = definition;}

	/**
	 * The file given on the first call is fixed for good. Later calls return that same instance
	 * and ignore their argument.
	 */
	public static FrontDependencyReader getInstance(File definition){
		if(fdReader == null){
			synchronized (FrontDependencyReader.class) {
				if(fdReader == null){
					fdReader = new FrontDependencyReader(definition);
				}
			}
		}
		return fdReader;
	}

	@Override
	public void Reader() throws Exception {
		try {
			FrontDependencies fds = JAXB.unmarshal(definition,FrontDependencies.class);
			this.fdList = fds.getFrontDependency();
		} catch (Exception ex) {
			throw ex;
		}
	}

	@Override
	public Map<String, FrontDependency> getMap() throws Exception {
		// The result stays null when Reader has not filled the list. If two entries share an id,
		// the later one is kept.
		Map<String,FrontDependency> fds = null;
		FrontDependency fd = null;
		try {
			if(this.fdList != null){
				fds = new HashMap<String,FrontDependency>();
				for(int i = 0 ; i < this.fdList.size() ; i++){
					fd = this.fdList.get(i);
					fds.put(fd.getFrontDependencyId(), fd);
				}
			}
		} catch (Exception ex) {
			throw ex;
		}
		return fds;
	}
}
