/*
 * Adds to the XML-bound FrontDependency a way to split its comma-separated frontJobIds into a
 * list.
 */
package com.melvavio.base.task.entity;

import com.melvavio.base.task.jaxb.FrontDependency;

import java.util.ArrayList;
import java.util.List;

public class Dependency extends FrontDependency{
	
	/**
	 * split never returns null, so a list is always built. A null frontJobIds throws
	 * NullPointerException, which the catch rethrows unchanged. For example, "a,b" and "a,b," both
	 * give [a, b], because trailing empty pieces are dropped, while "" gives one empty entry.
	 */
	public List<String> getFrontJobs() throws Exception{
		try {
			List<String> frontJobList = null;
			String []split= this.getFrontJobIds().split(",");
			if(split != null) {
				frontJobList = new ArrayList<String>();
				for(int i = 0 ; i < split.length ; i ++){
					frontJobList.add(split[i]);
				}			
			}
			return frontJobList;
		} catch (Exception ex) {
			throw ex;
		}
	}
}
