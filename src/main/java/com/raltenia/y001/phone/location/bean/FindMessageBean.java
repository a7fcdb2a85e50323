/*
 * Holds one page of messages and a flag telling whether another page follows. Every field is
 * read-only and keeps the raw type the server sent, so checks against particular values are left
 * to the callers.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "message" answer: one page of messages, newest first; isNextPage 1 when more follow.
 */
public class FindMessageBean {
    private List<MessagesBean> messages;
    /**
     * An int flag rather than a boolean, so callers compare it with 1.
     */
    private int isNextPage;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public int getIsNextPage() {
        return isNextPage;
    }

    public static class MessagesBean {
        private int msgId;
        /**
         * Kept as a raw int; no named values for it are defined here.
         */
        private int type;
        private String icon;
        private String time;
        private String title;
        private String content;
        /**
         * isRead and status are ints as received; this class gives them no meaning.
         */
        private int isRead;
        private int status;

        public int getMsgId() {
            return msgId;
        }

        public int getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getStatus() {
            return status;
        }
    }
}
