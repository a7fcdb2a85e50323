/*
 * Logs the short form of the called method's signature through LogUtil, then runs the call,
 * returning its result and letting any exception thrown by it pass through unchanged.
 */
package com.raltenia.y001.phone.location.aop;

import com.raltenia.y001.phone.location.other.LogUtil;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The @DebugLog aspect: logs the call and runs it.
 */
public class DebugLogAspect {

    /**
     * The single shared instance that aspectOf hands out.
     */
    private static final DebugLogAspect INSTANCE = new DebugLogAspect();

    public static DebugLogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLog debugLog) throws Throwable {
        LogUtil.i("start: " + joinPoint.getSignature().toShortString());
        return joinPoint.proceed();
    }
}
