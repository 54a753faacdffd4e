/*
 * Stores the signed-in user's account fields in a private SharedPreferences file and reads them
 * back. The constructor opens the file by the given name and creates one Editor that every setter
 * reuses. Each setter puts one key and calls commit, so the value is written before the setter
 * returns. Getters go through getString or getBoolean, which reopen the USER_SP_NAME file from the
 * application instance if sp is null. ClearData blanks the login fields on sign-out and keeps the
 * password and role unless the keep-password flag is off.
 */
package com.calnerix.studyhousekeeper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;

/**
 * SharedPreferences存储
 *
 */
public class PreferenceUtils {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Public so other code can open the same file. The null fallback in the getters always opens
     * this name, whatever name was passed to the constructor.
     */
    public static final String USER_SP_NAME = "user_sp";//账号信息

    /**
     * These are the key names inside the file. Renaming one makes values saved under the old key
     * unreadable through these getters.
     */
    private final String USERNAME = "username";//用户名
    private final String MOBILE = "mobile";//手机号
    private final String AVATAR = "avatar";//头像
    private final String NICKNAME = "nickname";//昵称
    private final String PASSWORD = "password";//密码
    private final String USER_ID = "user_id";//id
    private final String CURRENT_ADDRESS = "current_address";//地址
    private final String KEEP_PASSWORD = "keep_password";//是否记住密码
    private final String BOOK_STORE_ID = "book_store_id";//书店ID
    private final String IS_BUSINESS = "is_business";//是否是大咖
    private final String BUSINESS_ID = "business_id";//大咖ID
    private final String COOKIE = "cookie";//cookie
    private final String ROLE = "role";//角色
    private final String AGENT_ID = "agent_id";//代理商ID
    private final String ROLE_ID = "role_id";//role_id

    /**
     * The editor is taken once here and kept for the object's life, so setters and callers of
     * getEdit() all write through the same Editor.
     */
    public PreferenceUtils(Context context, String userSpName) {
        sp = context.getSharedPreferences(userSpName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    //用户名

    //设置用户名
    public void setUserName(String userName) {
        // commit writes synchronously on the calling thread, and every setter below follows the
        // same put-then-commit pattern.
        editor.putString(USERNAME, userName);
        editor.commit();
    }

    //获取用户名
    public String getUserName() {
        return getString(USERNAME, "");
    }

    //手机号

    //设置手机号
    public void setMobile(String mobile) {
        editor.putString(MOBILE, mobile);
        editor.commit();
    }

    //获取手机号
    public String getMobile() {
        return getString(MOBILE, "");
    }

    //昵称

    //设置昵称
    public void setNickName(String nickname) {
        editor.putString(NICKNAME, nickname);
        editor.commit();
    }

    //获取昵称
    public String getNickName() {
        return getString(NICKNAME, "");
    }

    //地址

    //设置地址
    public void setCurrentAddress(String current_address) {
        editor.putString(CURRENT_ADDRESS, current_address);
        editor.commit();
    }

    //获取地址
    public String getCurrentAddress() {
        return getString(CURRENT_ADDRESS, "");
    }

    //id

    //设置id
    public void setUser_Id(String user_id) {
        editor.putString(USER_ID, user_id);
        editor.commit();
    }

    //获取id
    public String getUser_Id() {
        return getString(USER_ID, "");
    }

    //密码

    //设置密码
    public void setUserPasswd(String passwd) {
        editor.putString(PASSWORD, passwd);
        editor.commit();
    }

    //获取密码
    public String getUserPasswd() {
        return getString(PASSWORD, "");
    }

    //头像

    //设置头像
    public void setAvatar(String avatar) {
        editor.putString(AVATAR, avatar);
        editor.commit();
    }

    //获取头像
    public String getAvatar() {
        return getString(AVATAR, "");
    }

    //是否记住密码

    //设置是否记住密码
    public void setKeep_password(Boolean keep_password) {
        editor.putBoolean(KEEP_PASSWORD, keep_password);
        editor.commit();
    }

    //获取是否记住密码
    public Boolean getKeep_password() {
        // The default is true, so until setKeep_password(false) is stored, ClearData keeps the
        // password and role.
        return getBoolean(KEEP_PASSWORD, true);
    }

    //设置书店ID
    public void setBook_store_id(String book_store_id) {
        editor.putString(BOOK_STORE_ID, book_store_id);
        editor.commit();
    }

    //获取书店ID
    public String getBook_store_id() {
        return getString(BOOK_STORE_ID, "");
    }

    //设置大咖ID
    public void setBusinee_id(String business_id) {
        editor.putString(BUSINESS_ID, business_id);
        editor.commit();
    }

    //获取大咖ID
    public String getbusiness_id() {
        return getString(BUSINESS_ID, "");
    }

    //设置cookie
    public void setCookie(String cookie) {
        editor.putString(COOKIE, cookie);
        editor.commit();
    }

    //获取cookie
    public String getCookie() {
        return getString(COOKIE, "");
    }

    /**
     * Uses the same lazy reopen as getString, so the file reached this way is USER_SP_NAME.
     */
    private Boolean getBoolean(String tag, Boolean defaultValue) {
        //sp为空时重新获取
        if (sp  == null) {
            sp = getSharedPreferences(StudyHouseKeeperApp.getInstance());
        }

        return sp.getBoolean(tag, defaultValue);
    }

    //设置角色类型
    public void setRole(String role) {
        editor.putString(ROLE, role);
        editor.commit();
    }

    //获取角色类型
    public String getRole() {
        return getString(ROLE, "");
    }

    //设置role_id
    public void setRole_Id(String role_id) {
        editor.putString(ROLE_ID, role_id);
        editor.commit();
    }

    //获取role_id
    public String getRole_Id() {
        return getString(ROLE_ID, "");
    }

    //设置代理商ID
    public void setAgentId(String agent_id) {
        editor.putString(AGENT_ID, agent_id);
        editor.commit();
    }

    //获取代理商ID
    public String getAgentId() {
        return getString(AGENT_ID, "");
    }

    /**
     * A generic writer for keys outside the named fields, where tag is used directly as the key.
     */
    public void putString(String tag, String value){
        editor.putString(tag, value);
        editor.commit();
    }

    public int  getInteger (String tag,int defaultValue){
        if(sp == null){
            sp = getSharedPreferences(StudyHouseKeeperApp.getInstance());
        }
        return sp.getInt(tag,defaultValue);
    }

    public void putInteger(String tag,int value){
        editor.putInt(tag,value);
        editor.commit();
    }

    public String getString(String tag, String defaultValue){
        if(sp == null){
            sp = getSharedPreferences(StudyHouseKeeperApp.getInstance());
        }
        return sp.getString(tag, defaultValue);
    }

    /**
     * Exposes the shared editor. Changes made through it are saved only when the caller, or any
     * later setter here, commits.
     */
    public SharedPreferences.Editor getEdit() {
        return editor;
    }

    public SharedPreferences getSharedPreferences(Context context ){
        return context.getSharedPreferences(USER_SP_NAME,Context.MODE_PRIVATE);
    }

    /**
     * Clears fields by writing empty strings rather than removing keys, so the getters return ""
     * just as they would for a key never set. The book store, business and agent IDs are left
     * untouched.
     */
    public void ClearData() {
        //清除用户头像
        setAvatar("");
        //清除用户昵称
        setNickName("");
        //清除用户地址
        setCurrentAddress("");
        //清除用户ID
        setUser_Id("");
        //清除用户名
        setUserName("");
        //清除cookie
        setCookie("");
        //未记住密码时清除密码并重置角色
        if (!getKeep_password()) {
            // Runs only when the flag is off: the password is blanked, and the role and role_id
            // are reset to a fixed label and "1".
            setUserPasswd("");
            //重置角色
            setRole("我是店员");
            //重置role为1
            setRole_Id("1");
        }
    }
}
