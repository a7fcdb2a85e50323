/*
 * Holds the feedback answer as a list of entries, each a time and a content string as the server
 * sent them; the time is not parsed here.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "feedback/msg" answer: the user's feedback and its replies.
 */
public class FeedBackMsgBean {
    private List<FeedbackListBean> feedbackList;

    public List<FeedbackListBean> getFeedbackList() {
        return feedbackList;
    }

    public static class FeedbackListBean {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
