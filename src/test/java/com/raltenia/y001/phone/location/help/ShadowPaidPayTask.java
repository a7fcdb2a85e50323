package com.raltenia.y001.phone.location.help;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test only: the billing stand-in answering paid (resultStatus 9000), the one allowed way to become a member.
 * Use with {@code @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk")}.
 */
@Implements(PayTask.class)
public class ShadowPaidPayTask {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        return result;
    }
}
