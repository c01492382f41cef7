/*
 * Carries the trace number from the thread that builds the wrapper into the thread that runs it,
 * installing it before the inner task and clearing it afterwards.
 */
package com.melvavio.base.logTrace.wrapper;

import com.melvavio.base.logTrace.utils.TraceNoUtils;

/**
 * Wrap Runnable to carry the creating thread's TraceNo into the running thread
 */
public class InheritTraceNoRunableWrapper implements Runnable {

    private Runnable inner;

    private String traceNo;

    public InheritTraceNoRunableWrapper(Runnable inner) {
        this.inner = inner;
        // Read at construction on the creating thread, so it may be null.
        this.traceNo = TraceNoUtils.getTraceNo();
    }

    @Override
    public void run() {
        if (traceNo == null) {
            TraceNoUtils.newTraceNo();
        } else {
            TraceNoUtils.newTraceNo(traceNo);
        }

        try {
            inner.run();
        } finally {
            TraceNoUtils.clearTraceNo();
        }
    }
}
