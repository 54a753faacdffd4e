/*
 * Sends the anchor's account requests through NovateHttp. Each method builds a parameter map and
 * passes it on with a path, a result class and a listener, so every reply arrives through that
 * listener.
 */
package com.calnerix.studyhousekeeper.live.http;

import com.calnerix.studyhousekeeper.http.NovateHttp;

import java.util.HashMap;
import java.util.Map;

public class MPPHttp {

    /**
     * 主播 退出登录
     */
    public static <T> void Logout(final Class<T> clazz, final NovateHttp.HttpResultListener httpResultListener) {
        Map<String, String> map = new HashMap<>();
        // Logout is the only request sent as a POST; the info and rule requests are GETs.
        NovateHttp.httpPostAction("anchor/logout", map, clazz, httpResultListener);
    }

    /**
     * 主播 个人信息
     */
    public static <T> void getInfo(final Class<T> clazz, final NovateHttp.HttpResultListener httpResultListener) {
        Map<String, String> map = new HashMap<>();
        NovateHttp.httpGetAction("anchor/getInfo", map, clazz, httpResultListener);
    }

    /**
     * 主播 规则说明
     */
    public static <T> void getRuleInfo(String code, final Class<T> clazz, final NovateHttp.HttpResultListener httpResultListener) {
        Map<String, String> map = new HashMap<>();
        // The rule code is the only parameter and is put as given; HashMap also accepts a null
        // value here.
        map.put("code", code);
        NovateHttp.httpGetAction("anchor/getRuleInfo", map, clazz, httpResultListener);
    }
}
