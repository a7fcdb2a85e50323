/*
 * Wraps the emergency-contact reply as one list of entries, each a read-only record of one
 * contact's user id, avatar, phone and note text.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "urgent" answer: the user's emergency contacts.
 */
public class UrgentBean {
    /**
     * The getter hands out this same list object, not a copy, so a caller's changes show here too.
     */
    private List<UrgentListBean> urgentList;

    public List<UrgentListBean> getUrgentList() {
        return urgentList;
    }

    public static class UrgentListBean {
        private int userId;
        private String avatar;
        private String telphone;
        private String notes;

        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getNotes() {
            return notes;
        }
    }
}
