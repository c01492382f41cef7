/*
 * Sets up a trace number before each run of the wrapped task and clears it in finally, even when
 * the task throws.
 */
package com.melvavio.base.logTrace.wrapper;

import com.melvavio.base.logTrace.utils.TraceNoUtils;

/**
 * Wrap Runnable to insert TraceNo
 */
public class TraceNoRunableWrapper implements Runnable {

    private Runnable inner;

    public TraceNoRunableWrapper(Runnable inner) {
        this.inner = inner;
    }

    @Override
    public void run() {
        TraceNoUtils.newTraceNo();

        try {
            inner.run();
        } finally {
            TraceNoUtils.clearTraceNo();
        }
    }
}
