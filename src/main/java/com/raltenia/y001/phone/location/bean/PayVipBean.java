/*
 * Holds the pay answer, which can carry three routes: a URL to open, a set of Alipay order fields,
 * or a set of WeChat order fields. Nothing here says which of them are filled, so each getter may
 * return null. All order values are strings, including price and timestamp, and are handed on as
 * received.
 */
package com.raltenia.y001.phone.location.bean;

/**
 * The "pay" answer: a URL to open, or the Alipay or WeChat order fields.
 */
public class PayVipBean {
    /**
     * When set, the payment runs through this URL instead of either app order.
     */
    private String url;
    private AliAppPay aliAppPay;
    private WxAppPay wxAppPay;

    public String getUrl() {
        return url;
    }

    public AliAppPay getAliAppPay() {
        return aliAppPay;
    }

    public WxAppPay getWxAppPay() {
        return wxAppPay;
    }

    /**
     * Price is a string, so no rounding or unit conversion happens here.
     */
    public static class AliAppPay {
        private String alipayPartner;
        private String alipaySell;
        private String productName;
        private String productDetails;
        private String price;
        private String outTradeNo;
        private String notifyUrl;
        private String alipayPrivateKey;

        public String getAlipayPartner() {
            return alipayPartner;
        }

        public String getAlipaySell() {
            return alipaySell;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDetails() {
            return productDetails;
        }

        public String getPrice() {
            return price;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getAlipayPrivateKey() {
            return alipayPrivateKey;
        }
    }

    /**
     * Each value is read back unchanged through its getter.
     */
    public static class WxAppPay {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * A string, not a number, so it goes on exactly as the server formatted it.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
