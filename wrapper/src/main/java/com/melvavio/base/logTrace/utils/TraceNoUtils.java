package com.melvavio.base.logTrace.utils;

import java.util.UUID;

import org.slf4j.MDC;

/**
 * Keeps the current thread's TraceNo in the SLF4J MDC under the key traceNo, where log lines read it
 */
public class TraceNoUtils {

    private static final String TRACE_NO = "traceNo";

    public static String getTraceNo() {
        return MDC.get(TRACE_NO);
    }

    public static void newTraceNo() {
        newTraceNo(UUID.randomUUID().toString().replace("-", ""));
    }

    public static void newTraceNo(String traceNo) {
        MDC.put(TRACE_NO, traceNo);
    }

    public static void clearTraceNo() {
        MDC.remove(TRACE_NO);
    }
}
