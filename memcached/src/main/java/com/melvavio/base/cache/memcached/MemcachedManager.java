/*
 * Stores, reads and deletes cached objects through a memcached client, turning a lifetime in
 * seconds into an absolute expiry date via SecondUtils.
 */
package com.melvavio.base.cache.memcached;

import com.melvavio.base.cache.CacheManager;
import com.whalin.MemCached.MemCachedClient;

import java.util.Date;

/**
 * CacheManager接口的memcatched实现
 * 
 * <p>文件名			：MemcachedManager.java
 */
public class MemcachedManager implements CacheManager {
	
	/**
	 * Must be set through the setter before any other method runs, or the calls throw
	 * NullPointerException.
	 */
	private MemCachedClient cacheClient;
	
	public void setCacheClient(MemCachedClient cacheClient) {
		this.cacheClient = cacheClient;
	}

	public Object getObj(String key) {
		return cacheClient.get(key);
	}

	public void putObj(String key, Object obj, Long expireSecond) {
		// A null object, a null expiry or an expiry of zero or less stores nothing and reports
		// nothing.
		if (obj != null && expireSecond != null && expireSecond > 0L) {
			// The key's hash code goes to the client as its hash argument.
			cacheClient.set(key, obj, SecondUtils.addSecond(new Date(), expireSecond), key.hashCode());
		}
	}

	public void removeObj(String key) {
		cacheClient.delete(key);
	}

}
