/*
 * Stores and reads a user name, a mobile number and arbitrary string keys in a private
 * SharedPreferences file named by the constructor. Every write goes through the one Editor created
 * in the constructor and commits synchronously. Reads go through the SharedPreferences object and
 * fall back to the "user_sp" file when it is null.
 */
package com.calnerix.studyhousekeeper.live.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;

/**
 * 本地数据操作  SharedPreferences
 */
public class PreferenceUtils {

    private final String USERNAME = "username";
    private final String MOBILE = "mobile";

    private SharedPreferences sp;
    /**
     * Single Editor shared by every setter and by getEdit; each commit writes all edits pending on
     * it, including any made through getEdit.
     */
    private SharedPreferences.Editor editor;

    public PreferenceUtils(Context context, String spName) {
        this.sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    //保存用户名
    public void setUserName(String username) {
        editor.putString(USERNAME, username);
        editor.commit();
    }

    //获取username
    public String getUserName() {
        // Returns "" when no user name has been stored, and getMobile does the same for the mobile
        // number.
        return getString(USERNAME, "");
    }

    //电话号码
    public void setMobile(String mobile) {
        editor.putString(MOBILE, mobile);
        editor.commit();
    }

    public String getMobile() {
        return getString(MOBILE, "");
    }


    private Boolean getBoolean(String tag, Boolean default_value) {
        if (sp == null) {
            sp = getSharedPreferences(StudyHouseKeeperApp.getInstance());
        }
        return sp.getBoolean(tag, default_value);
    }

    private long getLong(String tag, long default_value) {
        if (sp == null) {
            sp = getSharedPreferences(StudyHouseKeeperApp.getInstance());
        }
        return sp.getLong(tag, default_value);
    }

    public void putString(String tag, String value) {
        editor.putString(tag, value);
        editor.commit();
    }

    public String getString(String tag, String default_value) {
        if (sp == null) {
            sp = getSharedPreferences(StudyHouseKeeperApp.getInstance());
        }
        return sp.getString(tag, default_value);
    }

    public SharedPreferences.Editor getEdit() {
        return editor;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);
    }

    public static final String USER_SP_NAME = "user_sp";

    /**
     * Clears every key in the "user_sp" file, which is the file named in the constructor only when
     * that name is "user_sp".
     */
    public void ClearData() {
        getSharedPreferences(StudyHouseKeeperApp.getInstance()).edit().clear().commit();
    }

}
