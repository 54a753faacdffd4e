package com.calnerix.studyhousekeeper.bean.login;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * Login reply; data.id is stored as the business and book store id.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
