/*
 * Holds the reply to the anchor info request: the code and message inherited from BaseBean, plus
 * one data object with three strings.
 */
package com.calnerix.studyhousekeeper.live.bean.main;

import com.calnerix.studyhousekeeper.live.bean.BaseBean;

/**
 * The anchor's name, description and push address.
 */
public class LiveInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The address the anchor's stream is pushed to, returned as stored with no checks.
         */
        private String pushUrl;
        private String name;
        private String description;

        public String getPushUrl() {
            return pushUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
