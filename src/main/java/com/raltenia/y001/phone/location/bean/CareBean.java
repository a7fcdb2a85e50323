/*
 * Holds the care answer: the list of cared-for people and the unread message count. Both the outer
 * object and each entry expose getters only, so their values come solely from the response.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "care" answer: the people the user cares for and his unread message count.
 */
public class CareBean {
    /**
     * Stays null if the response carries no careList.
     */
    private List<CareListBean> careList;
    private int messageNum;

    public List<CareListBean> getCareList() {
        return careList;
    }

    public int getMessageNum() {
        return messageNum;
    }

    /**
     * One cared-for person; every field has a getter and none has a setter.
     */
    public static class CareListBean {
        private int careId;
        private int userId;
        private int sid;
        private String avatar;
        private String telphone;
        private String nickName;
        /**
         * Kept apart from nickName, so a caller can choose which to show.
         */
        private String notes;
        private String relation;

        public int getCareId() {
            return careId;
        }

        public int getUserId() {
            return userId;
        }

        public int getSid() {
            return sid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNotes() {
            return notes;
        }

        public String getRelation() {
            return relation;
        }
    }
}
