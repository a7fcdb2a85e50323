package com.raltenia.y001.phone.location.aop;

/**
 * The @CheckNet aspect instance handed to the woven code; the network check itself is in the
 * woven methods (HelpCenterActivity), so this holds nothing.
 */
public class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }
}
