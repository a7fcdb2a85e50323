/*
 * Read-only record of the signed-in user's session fields, except messageNum, which can only be
 * written: it has a setter and no getter.
 */
package com.raltenia.y001.phone.location.bean;

/**
 * The user answered by "activate" and "telphone/login"; kept in MyApplication.userInfoBean.
 */
public class UserInfoBean {
    /**
     * Numeric fields keep Java's default 0 unless the reply fills them.
     */
    private int userId;
    private int isVip;
    private int appSwitch;
    private int sid;
    private String time;
    private String baseurl;
    private int messageNum;

    public int getUserId() {
        return userId;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getAppSwitch() {
        return appSwitch;
    }

    public int getSid() {
        return sid;
    }

    public String getTime() {
        return time;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
