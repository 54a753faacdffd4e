/*
 * Builds the form maps for the verification-code and password-reset calls and posts each one
 * through NovateHttp.httpPostAction, passing clazz and the listener on unchanged.
 */
package com.calnerix.studyhousekeeper.http;

import java.util.HashMap;
import java.util.Map;

public class JHttp {

    /**
     * 获取验证码
     */
    public static <T> void getCode(String phone, String type, final Class<T> clazz, final NovateHttp.HttpResultListener httpResultListener) {
        // A fresh map per call keeps requests independent; the keys are the form parameter names
        // that are sent.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        NovateHttp.httpPostAction("user/getCode", map, clazz, httpResultListener);
    }

    /**
     * 重置密码
     */
    public static <T> void ResetPsw(String phone, String password, String code, final Class<T> clazz, final NovateHttp.HttpResultListener httpResultListener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        NovateHttp.httpPostAction("user/resetPassword", map, clazz, httpResultListener);
    }
}
