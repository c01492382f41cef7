/*
 * Returns true only when every comma-separated part of the context has the form key:value.
 */
package com.melvavio.base.task.utils;

public class ValidateJobModel {

	public static Boolean validateContext(String context) throws Exception {

		Boolean ret = false;
		
		String[] splitByComma = context.split(",");
		
		if(splitByComma != null && splitByComma.length>0)
		{
			String[] splitByColon = null;
			
			for(int i =0;i< splitByComma.length;i++)
			{
				splitByColon = splitByComma[i].split(":");
				
				// String.split drops trailing empty parts, so "a:" gives one part and fails, while
				// "a:1,b:2" passes.
				if(splitByColon != null && splitByColon.length > 1){
					ret = true;
				} else {
					return false;
				}
			}
		}
		

		return ret;
	}
}
