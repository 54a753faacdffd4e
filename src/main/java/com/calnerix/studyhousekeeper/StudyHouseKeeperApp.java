/*
 * Application object that holds app-wide state for the activities: the preference store, location
 * and Bluetooth fields, and the HTTP client for API calls. onCreate sets the static instance,
 * opens the preference store and starts Fresco with an OkHttp-backed image pipeline.
 * getNovateInstance builds the Novate client and the MyAPI proxy together on its first call, and
 * getMyAPIInstance returns null until that has happened once.
 */
package com.calnerix.studyhousekeeper;

import android.app.Application;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.calnerix.studyhousekeeper.http.AddCookiesInterceptor;
import com.calnerix.studyhousekeeper.http.MyAPI;
import com.calnerix.studyhousekeeper.http.ReceivedCookiesInterceptor;
import com.calnerix.studyhousekeeper.utils.PreferenceUtils;
import com.tamic.novate.Novate;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class StudyHouseKeeperApp extends Application {
    public String blueToothName;
    public boolean isBlueToothConnect;
    public PreferenceUtils preferenceUtils;
    public String lat;
    public String lon;
    private static StudyHouseKeeperApp instance;
    private Novate novate;
    private MyAPI myApi;

    /**
     * Null until onCreate has run.
     */
    public static StudyHouseKeeperApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("mjm", "onCreate");
        preferenceUtils = new PreferenceUtils(this, "user_sp");
        instance = this;

        OkHttpClient okHttpClient = new OkHttpClient();
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this, okHttpClient)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * 获取novate对象，首次调用时创建
     *
     * @return 返回已经创建好的Novate
     */
    public Novate getNovateInstance() {
        if (novate == null) {
            Map<String, String> header = new HashMap<>();
            header.put("Api-Version", "4.0");
            // The base address is read from a system property, with a built-in default as
            // fallback. Both cookie interceptors are added, every request carries the Api-Version
            // header set above, logging follows BuildConfig.LOG_DEBUG and caching is off.
            novate = new Novate.Builder(getApplicationContext())
                    .baseUrl(System.getProperty("studyhousekeeper.server", "https://www.server.example/"))
                    .addLog(BuildConfig.LOG_DEBUG)
                    .addCache(false)
                    .addInterceptor(new ReceivedCookiesInterceptor(this))
                    .addInterceptor(new AddCookiesInterceptor(this, ""))
                    .addHeader(header)
                    .build();
            myApi = novate.create(MyAPI.class);
        }
        return novate;

    }

    public MyAPI getMyAPIInstance() {
        return myApi;
    }

}
