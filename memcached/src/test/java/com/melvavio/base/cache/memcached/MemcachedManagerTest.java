/*
 * Integration tests that drive MemcachedManager through the CacheManager contract against a live
 * memcached server, plus a check of SecondUtils.addSecond. The class-level setup configures and
 * initializes the shared SockIOPool before the MemCachedClient is handed to the manager. The
 * teardown shuts that pool down once, after all tests have run. Each test uses its own keys,
 * because the cache field and the server's contents are shared by every test.
 */
package com.melvavio.base.cache.memcached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvavio.base.cache.CacheManager;
import com.whalin.MemCached.MemCachedClient;
import com.whalin.MemCached.SockIOPool;

import java.util.Calendar;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs against the memcached server named by -Dmemcached.server (loopback by default).
 */
public class MemcachedManagerTest {

	/**
	 * Static so that the one manager built in connect serves every test method.
	 */
	private static CacheManager cache;

	@BeforeClass
	public static void connect() {
		SockIOPool pool = SockIOPool.getInstance();
		pool.setServers(new String[] { System.getProperty("memcached.server", "127.0.0.1:11211") });
		// The pool is initialized before the client is created, so the client has a configured
		// pool from the first cache call.
		pool.initialize();
		MemcachedManager manager = new MemcachedManager();
		manager.setCacheClient(new MemCachedClient());
		cache = manager;
	}

	@AfterClass
	public static void disconnect() {
		// SockIOPool.getInstance returns the same default pool that connect configured, so this
		// closes the connections used by all tests.
		SockIOPool.getInstance().shutDown();
	}

	@Test
	public void putGetRemove() {
		cache.putObj("roundTrip", "value", 60L);
		assertEquals("value", cache.getObj("roundTrip"));
		cache.removeObj("roundTrip");
		assertNull(cache.getObj("roundTrip"));
	}

	@Test
	public void nullValueOrNoPositiveExpiryStoresNothing() {
		// Clears any value left by an earlier run, so the null check below reflects only these
		// puts.
		cache.removeObj("absent");
		// Each put here is expected to be ignored: a null value, a null expiry, or an expiry of
		// zero or less.
		cache.putObj("absent", null, 60L);
		cache.putObj("absent", "value", null);
		cache.putObj("absent", "value", 0L);
		cache.putObj("absent", "value", -5L);
		assertNull(cache.getObj("absent"));

		// A stored value must survive the same rejected puts, so they neither overwrite it nor
		// delete it.
		cache.putObj("kept", "old", 60L);
		cache.putObj("kept", null, 60L);
		cache.putObj("kept", "new", 0L);
		cache.putObj("kept", "new", -1L);
		assertEquals("old", cache.getObj("kept"));
		cache.removeObj("kept");
	}

	@Test
	public void entryIsGoneAfterItsExpiry() throws InterruptedException {
		cache.putObj("expiring", "value", 2L);
		assertEquals("value", cache.getObj("expiring"));
		// Sleeps 3.5 s against a 2 s expiry, leaving 1.5 s of slack.
		Thread.sleep(3500);
		assertNull(cache.getObj("expiring"));
	}

	@Test
	public void addSecondSplitsDaysHoursAndSeconds() {
		Calendar start = Calendar.getInstance();
		// Starting late on the last day of a year makes the added seconds cross day, month and
		// year boundaries.
		start.set(2026, Calendar.DECEMBER, 31, 23, 30, 0);
		Calendar expected = (Calendar) start.clone();
		// 90061 s is 1 day, 1 hour, 1 minute and 1 second (86400 + 3600 + 60 + 1), so every unit
		// of the split is non-zero.
		expected.add(Calendar.SECOND, 90061);
		assertEquals(expected.getTime(), SecondUtils.addSecond(start.getTime(), 90061L));
		expected.setTime(start.getTime());
		// 3599 s is 59 minutes and 59 seconds, under an hour, so the day and hour parts are zero.
		expected.add(Calendar.SECOND, 3599);
		assertEquals(expected.getTime(), SecondUtils.addSecond(start.getTime(), 3599L));
		Date now = new Date();
		// 7200 s must add exactly 7,200,000 ms, checked on the raw millisecond value.
		assertEquals(now.getTime() + 7200000L, SecondUtils.addSecond(now, 7200L).getTime());
	}
}
