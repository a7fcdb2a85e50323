/*
 * Copies three entries out of a payment result map; a missing key leaves its field null, and a
 * null map fails at the first lookup.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.Map;

/**
 * The Alipay result map: resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
