package com.raltenia.y001.phone.location.helper;

/**
 * Share and pay SDK app ids. WX_APP_ID is replaced by the id that a WeChat pay order carries.
 */
public final class Constant {

    public static String WX_APP_ID = "";
    public static String QQ_APP_ID = "";
}
