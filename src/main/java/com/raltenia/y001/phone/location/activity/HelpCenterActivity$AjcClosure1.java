/*
 * Holds the context, url and join point, in that order, so the DebugLog aspect can later run
 * HelpCenterActivity.startBody with them. run returns null because startBody returns nothing.
 */
package com.raltenia.y001.phone.location.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelpCenterActivity$AjcClosure1 extends AroundClosure {
    public HelpCenterActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HelpCenterActivity.startBody((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
