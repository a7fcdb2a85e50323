package com.raltenia.y001.phone.location.bean;

/**
 * The "personal/index" answer: the user's phone and VIP state, and the service contacts.
 */
public class PersonalBean {
    private String telphone;
    private int isVip;
    private String qq;
    private String business;

    public String getTelphone() {
        return telphone;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getQq() {
        return qq;
    }

    public String getBusiness() {
        return business;
    }
}
