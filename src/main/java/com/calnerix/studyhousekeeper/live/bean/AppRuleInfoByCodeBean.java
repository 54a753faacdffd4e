/*
 * Holds the reply to a rule lookup: the code and message inherited from BaseBean, plus one data
 * object describing the page. getData returns that object as stored, or null if it was never
 * filled.
 */
package com.calnerix.studyhousekeeper.live.bean;

/**
 * A rule page: type 1 carries HTML content, type 2 a url.
 */
public class AppRuleInfoByCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This number decides whether content or url holds the page; both are plain strings,
         * returned as stored.
         */
        private int type;
        private String title;
        private String content;
        private String url;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
