/*
 * Builds the app's backend requests as static calls with no shared state. Each method copies its
 * string arguments into a new HashMap and picks a relative path. It then passes the path, the map,
 * the caller's result class and the listener to NovateHttp.httpGetAction or
 * NovateHttp.httpPostAction. Nothing is returned: the outcome reaches the caller only through the
 * listener, and the callers in this code cast the listener's value to the class they passed in.
 * Methods that act on one order put its id inside the path and send an empty map, and all values
 * go in as given, with no trimming, formatting or checks.
 */
package com.calnerix.studyhousekeeper.http;

import java.util.HashMap;
import java.util.Map;

public class YHttp {

    /**
     * 退出登录
     */
    public static <T> void Exit(final Class<T> clazz ,final NovateHttp.HttpResultListener httpResultListener) {
        // No parameters are sent, so the path alone names the action; the empty map is still
        // passed because the helper takes one.
        Map<String, String> map = new HashMap<>();

        NovateHttp.httpPostAction("user/logout", map, clazz, httpResultListener);
    }


    /**
     * 订单列表（分页）
     *  private String page;
     *  private String status;//类型
     */
    public static <T> void GetOrderList(String page,String status, String order_id, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener) {
        // Only page and status become parameters, as the strings the caller gives (for example
        // page "2"), and they go through the GET helper rather than POST.
        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("status",status);

        NovateHttp.httpGetAction("bookOrder/store/orderlist", map, clazz, httpResultListener);
    }

    /**
     * 获取图书信息
     * 教材店ID		book_store_id
     *         String isbn13;
     */
    public static <T> void GetBookInfo(String book_store_id,String isbn13,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener) {
        // The store id and ISBN-13 travel together in one POST map; a null argument is kept as a
        // null map value, since HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("book_store_id",book_store_id);
        map.put("isbn13",isbn13);

        NovateHttp.httpPostAction("selfBuildBookStore/searchBookInfo", map, clazz, httpResultListener);
    }


    /**
     *  标签分配
     获取分配码
     *教材店ID	book_store_id
     *ISBN	isbn13
     *选书总数	total
     */
    public static <T> void GetLabelInfo(String book_store_id,String isbn13,String total, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener) {
        // total is the number of books chosen, passed as text such as "3", together with the store
        // and ISBN it applies to.
        Map<String, String> map = new HashMap<>();
        map.put("book_store_id",book_store_id);
        map.put("isbn13",isbn13);
        map.put("total",total);
        NovateHttp.httpPostAction("selfBuildBookStore/allotmentUniqueCode", map, clazz, httpResultListener);
    }


    /**
     * 教务版 登录账号、密码
     */
    public static <T> void BusinessSignin(String username, String password, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener) {
        // Username and password are put in the map as plain entries under those keys and posted to
        // the business sign-in path; this class keeps no copy after the call.
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        NovateHttp.httpPostAction("businessStore/signin", map, clazz, httpResultListener);

    }


    /**
     * 教务版 退出登录
     */
    public static <T> void BusinessExit( final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){

        // Like Exit, this posts an empty map, only to the business logout path.
        Map<String, String> map = new HashMap<>();

        NovateHttp.httpPostAction("businessStore/logout", map, clazz, httpResultListener);
    }



    /**
     * 教务版 服务单列表
     *     private String page;
     *     private String page_size;
     *     private String status;
     */
    public static <T> void GetBusinessOrderList(String page,String page_size,String status, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // All three paging values are caller-chosen strings, for example page "1" with page_size
        // "20", sent with the GET helper.
        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("page_size",page_size);
        map.put("status",status);

        NovateHttp.httpGetAction("business/businessOrderList", map, clazz, httpResultListener);

    }

    /**
     * 教务版 拒绝服务单
     */
    public static <T> void RefuseOrder( String order_id,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // The order id is spliced into the path, so order_id "42" gives "business/42/cancleOrder";
        // string concatenation turns a null id into the text "null", and the map stays empty.
        Map<String, String> map = new HashMap<>();
        NovateHttp.httpPostAction("business" + "/"+ order_id + "/" + "cancleOrder", map, clazz, httpResultListener);
    }

    /**
     * 教务版 确认服务单订单
     */
    public static <T> void ConfirmOrder(String order_id,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        // Same path shape as RefuseOrder but ending in confirmOrder, for example
        // "business/42/confirmOrder", posted with an empty map.
        NovateHttp.httpPostAction("business" + "/"+ order_id + "/" + "confirmOrder", map, clazz, httpResultListener);

    }

    /**
     * 教务版 获取订单详情
     */
    public static <T> void GetOrderDetail(String order_id,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        // The read-only counterpart: the id sits in the path and the request goes through the GET
        // helper with no parameters.
        NovateHttp.httpGetAction("business" + "/"+ order_id + "/" + "getBusinessOrderDetail", map, clazz, httpResultListener);

    }


    /**
     * 教务版 修改密码
     */
    public static <T> void BusinessChangePwd(String business_id, String oldPassword, String newPassword ,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){

        // The account id, old password and new password are posted together; this method neither
        // compares the two passwords nor checks them for empty values.
        Map<String, String> map = new HashMap<>();
        map.put("business_id", business_id);
        map.put("oldPassword", oldPassword);
        map.put("newPassword",newPassword );
        NovateHttp.httpPostAction("businessStore/changePassword", map, clazz, httpResultListener);
    }


    /**
     * Fetches the business order count from a fixed path, with an empty parameter map, through the
     * GET helper.
     */
    public static <T> void GetOrderNum(final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();

        NovateHttp.httpGetAction("business/businessOrderCount", map, clazz, httpResultListener);

    }

    /**
     * 教务版 账号密码登录
     */
    public static <T> void TeachSignin(String username, String password, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){

        // Uses the same username and password keys as BusinessSignin but posts to the school-agent
        // sign-in path; the result type is whatever clazz the caller passes.
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        NovateHttp.httpPostAction("schoolAgentAuth/signin", map, clazz, httpResultListener);
    }

    /**
     * 教务版 退出登录
     */
    public static <T> void TeachExit(final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        // Posts an empty map to the school-agent logout path.
        NovateHttp.httpPostAction("schoolAgentAuth/logout", map, clazz, httpResultListener);

    }

    /**
     * Sends the same three keys as BusinessChangePwd, business_id included, but to the
     * school-agent password path.
     */
    public static <T> void TeachChangePwd(String business_id, String oldPassword, String newPassword, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        map.put("business_id", business_id);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);

        NovateHttp.httpPostAction("schoolAgentAuth/changePassword", map, clazz, httpResultListener);

    }


    /**
     * 教务版 今日订单总量
     */
    public static <T> void getTeachTodayOrderCount(final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        // Takes no parameters and is a plain GET on a fixed path.
        NovateHttp.httpGetAction("schoolAgent/todayTotalOrderCounts", map, clazz, httpResultListener);

    }

    /**
     * 教务版 订单数量（不同状态）
     */
    public static <T> void getTeachOrderCount(final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        // Also takes no parameters; it differs from getTeachTodayOrderCount only in the path.
        NovateHttp.httpGetAction("schoolAgent/schoolOrderCount", map, clazz, httpResultListener);

    }

    /**
     *  教务版 获取订单列表
     *     private String page;
     *     private String page_size;
     *     private String status;
     */
    public static <T> void getTeachOrderList(String page,String page_size,String status,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // Uses the same page, page_size and status keys as GetBusinessOrderList, sent to the
        // school-agent list path.
        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("page_size",page_size);
        map.put("status",status);

        NovateHttp.httpGetAction("schoolAgent/schoolOrderList", map, clazz, httpResultListener);
    }


    /**
     * 教务版 获取订单详情
     */
    public static <T> void getTeachOrderDetail(String order_id,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();

        // Builds "schoolAgent/<id>/getSchoolOrderDetail", for example
        // "schoolAgent/42/getSchoolOrderDetail", and sends it with GET and no parameters.
        NovateHttp.httpGetAction("schoolAgent" + "/" + order_id + "/"  + "getSchoolOrderDetail", map, clazz, httpResultListener);
    }


    /**
     * 教务版 确认送达
     */
    public static <T> void ConfirmDeliver( String order_id,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){

        Map<String, String> map = new HashMap<>();
        // Puts the id in the path, for example "schoolAgent/42/confirmDeliver", and sends it
        // through the POST helper with an empty map.
        NovateHttp.httpPostAction("schoolAgent" + "/" + order_id + "/"  + "confirmDeliver", map, clazz, httpResultListener);

    }


    /**
     *   教材店统计
     */
    public static <T> void getBookStoreData(String book_store_id, String start_date, String end_date, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // The date range is passed as the caller's strings without parsing, so their format is
        // whatever the caller supplies.
        Map<String, String> map = new HashMap<>();
        map.put("book_store_id",book_store_id);
        map.put("start_date",start_date);
        map.put("end_date",end_date);

        NovateHttp.httpPostAction("bookstore/getBookStoreData", map, clazz, httpResultListener);
    }

    /**
     * 教材版10大热销排行榜
     */
    public static <T> void getBookStoreTop10Books(String book_store_id, String start_date, String end_date, final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // Takes the same store id and date-range keys as getBookStoreData; only the path differs.
        Map<String, String> map = new HashMap<>();
        map.put("book_store_id",book_store_id);
        map.put("start_date",start_date);
        map.put("end_date",end_date);

        NovateHttp.httpPostAction("bookstore/getBookStoreTop10Books", map, clazz, httpResultListener);

    }

    /**
     * 订单搜索
     */
    public static <T> void searchOrders(String keyword, String status, String order, String days ,String page, String page_size , final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // All six keys are put even when a value is null or empty, so the map always holds six
        // entries.
        Map<String, String> map = new HashMap<>();
        map.put("keyword",keyword);
        map.put("status",status);
        map.put("order",order);
        map.put("days",days);
        map.put("page",page);
        map.put("page_size",page_size);


        NovateHttp.httpPostAction("/bookStore/searchOrders", map, clazz, httpResultListener);

    }

    /**
     * 教材店 角色列表
     */
    public static <T> void getBookStoreRoleList(final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        Map<String, String> map = new HashMap<>();
        // Fixed path with an empty map, sent through the GET helper.
        NovateHttp.httpGetAction("/bookStore/getBookStoreRoleList", map, clazz, httpResultListener);
    }


    /**
     * 教材店 登录
     *     private String role_id; //角色ID
     *     private String username;
     *     private String password;
     */
    public static <T> void Login(String role_id, String username, String password ,final Class<T> clazz , final NovateHttp.HttpResultListener httpResultListener){
        // role_id is posted alongside username and password in one map.
        Map<String, String> map = new HashMap<>();
        map.put("role_id",role_id);
        map.put("username",username);
        map.put("password",password);
        NovateHttp.httpPostAction("/bookStore/login", map, clazz, httpResultListener);
    }
}
