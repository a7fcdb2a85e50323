package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "greetings" answer: preset greetings; an empty title is the custom slot.
 */
public class GreetingsBean {
    private List<GreetingsListBean> greetingsList;

    public List<GreetingsListBean> getGreetingsList() {
        return greetingsList;
    }

    public static class GreetingsListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
