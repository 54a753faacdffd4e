/*
 * An OkHttp interceptor that sets a Cookie header on each outgoing request before passing it down
 * the chain.
 */
package com.calnerix.studyhousekeeper.http;

import android.content.Context;
import android.text.TextUtils;

import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored cookie with every request; the given cookie stands in while none is stored.
 */
public class AddCookiesInterceptor implements Interceptor {
    private final String cookie;

    public AddCookiesInterceptor(Context context, String cookie) {
        this.cookie = cookie;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String stored = StudyHouseKeeperApp.getInstance().preferenceUtils.getCookie();
        // A stored cookie takes precedence over the constructor's cookie; when both are empty, the
        // request goes out unchanged.
        String value = TextUtils.isEmpty(stored) ? cookie : stored;
        Request request = chain.request();
        if (!TextUtils.isEmpty(value)) {
            // header replaces any Cookie header the request already had instead of adding a second
            // one.
            request = request.newBuilder().header("Cookie", value).build();
        }
        return chain.proceed(request);
    }
}
