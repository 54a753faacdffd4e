/*
 * Builds string parameter maps for booking-order and bookshelf endpoints and hands each one to
 * NovateHttp. NovateHttp is given a path, the verb-specific action, the result class and the
 * listener. Each method is a stateless static call, and no request is sent by this class itself.
 */
package com.calnerix.studyhousekeeper.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MHttp {

    /**
     * 预约订单操作
     */
    public static <T> void bookOrderAction(String id, String status, String lat, String lon, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        // Latitude and longitude are stored as given, null included, since HashMap accepts null
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        map.put("latitude", lat);
        map.put("longitude", lon);
        // The action key is added only for a non-empty status; null or "" omits it.
        if (!TextUtils.isEmpty(status)) {
            map.put("action", status);
        }
        // The update is sent with PUT to the same path that the delete below uses with DELETE.
        NovateHttp.httpPutAction("/bookOrder", map, clazz, myHttpListener);
    }

    /**
     * 删除预约
     */


    public static <T> void bookOrderDeleteAction(String id, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        NovateHttp.httpDeleteAction("/bookOrder", map, clazz, myHttpListener);

    }


    /**
     * 获取范围
     */
    public static <T> void getBSGeoAction(String lat, String lon, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", lat);
        map.put("longitude", lon);
        NovateHttp.httpGetAction("/bookOrder/store/geo", map, clazz, myHttpListener);
    }

    /**
     * 获取消息通知
     */
    public static <T> void getNotificationAction(String page, String filter, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // The filter value is whatever the caller passes.
        map.put("filter", filter);
        // Read with GET, so the map is presumably turned into query parameters by NovateHttp.
        NovateHttp.httpGetAction("/bookOrder/store/notification", map, clazz, myHttpListener);
    }


    /**
     * 学校书架列表
     */
    public static <T> void getSchoolBookShelfBookList(String pages, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pages);
        // Page size is fixed at 9 for every bookshelf list method here; callers pass the page
        // number as a string.
        map.put("page_size", "9");
        NovateHttp.httpGetAction("/schoolAgent/getSchoolBookShelfBookList", map, clazz, myHttpListener);
    }

    /**
     * 加入书架
     */
    public static <T> void schoolBookShelfAddBook(String book_id, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);

        NovateHttp.httpPostAction("/schoolAgent/schoolBookShelfAddBook", map, clazz, myHttpListener);
    }

    /**
     * 个人书架列表
     */
    public static <T> void getAgentBookShelfBookList(String pages, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pages);
        map.put("page_size", "9");
        NovateHttp.httpGetAction("/schoolAgent/getAgentBookShelfBookList", map, clazz, myHttpListener);
    }


    /**
     * 获取分组书籍
     */
    public static <T> void getAgentBookShelfGroupBooks(String pages, String group_id, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pages);
        map.put("page_size", "9");
        map.put("group_id", group_id);
        NovateHttp.httpGetAction("/schoolAgent/getAgentBookShelfGroupBooks", map, clazz, myHttpListener);
    }

    /**
     * 获取分组列表
     */
    public static <T> void getAgentBookShelfGroups(Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        // An empty map is still passed, so the call carries no parameters.
        Map<String, String> map = new HashMap<>();
        NovateHttp.httpGetAction("/schoolAgent/getAgentBookShelfGroups", map, clazz, myHttpListener);
    }

    /**
     * 个人书架搜索
     */
    public static <T> void searchBookShelfBook(String pages, String keyword, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", pages);
        map.put("page_size", "9");
        map.put("keyword", keyword);
        NovateHttp.httpGetAction("/schoolAgent/searchBookShelfBook", map, clazz, myHttpListener);
    }

    /**
     * 从书架删除书籍
     */
    public static <T> void schoolBookShelfDeleteBook(String book_id, Class<T> clazz, NovateHttp.HttpResultListener myHttpListener) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id);

        // Removal uses POST to its own path, not DELETE.
        NovateHttp.httpPostAction("/schoolAgent/schoolBookShelfDeleteBook", map, clazz, myHttpListener);
    }

}
