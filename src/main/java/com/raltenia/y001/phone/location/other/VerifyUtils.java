/*
 * Checks that a whole string is exactly eleven digits starting with 1.
 */
package com.raltenia.y001.phone.location.other;

/**
 * 格式校验
 */
public class VerifyUtils {

    /** 11 位、以 1 开头的手机号 */
    public static boolean isPhoneNum(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
