package com.raltenia.y001.phone.location.bean;

/**
 * The "urgent/search" answer: the registered user found by phone.
 */
public class SearchUrgentBean {
    private int userId;
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }
}
