package com.calnerix.studyhousekeeper.live.bean;

/**
 * Code and message of a live-module response; code 200 is success, 401 means no session.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
