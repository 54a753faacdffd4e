/*
 * An OkHttp interceptor that saves the cookies from each response's Set-Cookie headers, which
 * AddCookiesInterceptor then reads back for later requests.
 */
package com.calnerix.studyhousekeeper.http;

import android.content.Context;

import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stores the name=value pairs of a response's Set-Cookie headers as the cookie.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    public ReceivedCookiesInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the stored cookie as it was.
        if (!setCookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (String setCookie : setCookies) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // Keeps only the text before the first ';'; for example "a=1; Path=/" and "b=2;
                // HttpOnly" become "a=1; b=2".
                cookie.append(setCookie.split(";")[0]);
            }
            // Overwrites the whole stored value, so any cookie that this response does not resend
            // is lost.
            StudyHouseKeeperApp.getInstance().preferenceUtils.setCookie(cookie.toString());
        }
        return response;
    }
}
