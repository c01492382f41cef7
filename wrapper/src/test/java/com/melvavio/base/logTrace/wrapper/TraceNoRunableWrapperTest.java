/*
 * Checks two trace-number wrappers. TraceNoRunableWrapper runs its task under a fresh trace number
 * instead of the caller's, and leaves none set afterwards. InheritTraceNoRunableWrapper carries
 * the number present when it was built into the thread that runs it. If there was no number then,
 * it gives a new one on each run.
 */
package com.melvavio.base.logTrace.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melvavio.base.logTrace.utils.TraceNoUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

public class TraceNoRunableWrapperTest {

    /**
     * MDC values belong to the thread, so the test thread's number is removed after each test to
     * keep it out of the next one.
     */
    @After
    public void clear() {
        TraceNoUtils.clearTraceNo();
    }

    private static String runOnThread(Runnable wrapper, AtomicReference<String> seen) throws InterruptedException {
        Thread thread = new Thread(wrapper);
        thread.start();
        thread.join();
        return seen.get();
    }

    @Test
    public void runsUnderFreshNumberClearedAfter() {
        TraceNoUtils.newTraceNo("caller");
        AtomicReference<String> seen = new AtomicReference<String>();
        new TraceNoRunableWrapper(() -> seen.set(TraceNoUtils.getTraceNo())).run();
        assertNotNull(seen.get());
        assertNotEquals("caller", seen.get());
        assertNull(TraceNoUtils.getTraceNo());
    }

    @Test
    public void inheritedNumberReachesAnotherThread() throws InterruptedException {
        TraceNoUtils.newTraceNo("creator-1");
        AtomicReference<String> seen = new AtomicReference<String>();
        Runnable wrapper = new InheritTraceNoRunableWrapper(() -> seen.set(TraceNoUtils.getTraceNo()));
        // Clearing the number after the wrapper is built shows that the wrapper captured it at
        // construction and did not read it when it ran.
        TraceNoUtils.clearTraceNo();
        assertEquals("creator-1", runOnThread(wrapper, seen));
    }

    @Test
    public void creatorWithoutNumberGivesFreshOne() throws InterruptedException {
        AtomicReference<String> seen = new AtomicReference<String>();
        Runnable wrapper = new InheritTraceNoRunableWrapper(() -> seen.set(TraceNoUtils.getTraceNo()));
        String first = runOnThread(wrapper, seen);
        assertNotNull(first);
        assertNotEquals(first, runOnThread(wrapper, seen));
    }
}
