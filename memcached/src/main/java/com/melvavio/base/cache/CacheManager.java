/*
 * Key-value object cache contract: read by key, store with an expiry in seconds, and remove by
 * key.
 */
package com.melvavio.base.cache;

/**
 * 缓存操作接口，MemcachedManager为其memcached实现
 */
public interface CacheManager {

	public Object getObj(String key);

	public void putObj(String key, Object obj, Long expireSecond);

	public void removeObj(String key);

}
