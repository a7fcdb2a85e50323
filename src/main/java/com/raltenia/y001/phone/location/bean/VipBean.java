/*
 * Carries the membership plan list; each plan is read-only except its selected flag, which callers
 * can toggle so a screen can mark the plan the user picked.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "recharge" answer: the membership plans.
 */
public class VipBean {
    private List<RechargeListBean> rechargeList;

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public static class RechargeListBean {
        private int recId;
        private int type;
        private String title;
        /**
         * Money is kept as text, not a number, so it must be parsed before any arithmetic.
         */
        private String money;
        private String desc;
        private String limitIntro;
        /**
         * Starts false unless filled; setSelected is the only writer in this class.
         */
        private boolean selected;

        public int getRecId() {
            return recId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }

        public String getLimitIntro() {
            return limitIntro;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
