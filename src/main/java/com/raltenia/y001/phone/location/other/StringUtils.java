/*
 * Finds phone-number-like digit runs in free text.
 */
package com.raltenia.y001.phone.location.other;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本处理
 */
public class StringUtils {

    /**
     * The lookarounds reject 11 digits inside a longer run, so "138123456789" yields "" while "tel
     * 13812345678." matches.
     */
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)");

    /** 文本中的第一个手机号，没有时为 "" */
    public static String getPhoneNum(String text) {
        Matcher matcher = PHONE.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
