package com.calnerix.studyhousekeeper.bean;

import java.io.Serializable;

/**
 * Code and message of every server response; code 200 is success, 401 means no session.
 */
public class BaseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
