// Stand-in for the Novate library (com.tamic.novate): hands requests on to Retrofit, OkHttp and RxJava 1.
package com.tamic.novate;

import android.content.Context;
import android.util.Log;

import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds one OkHttpClient and one Retrofit from the Builder settings and uses them for typed
 * services, rx calls and downloads. The client first puts the stored headers on every request,
 * then runs the added interceptors in order, then logs method, URL and status when log is set;
 * cache adds a 10 MB disk cache under the app's cache dir. download fetches with the same client,
 * writes the whole body to savePath/name on an io thread, and reports through the callback on the
 * main thread.
 */
public class Novate {
    private final Context context;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private Novate(Context context, OkHttpClient client, Retrofit retrofit) {
        this.context = context;
        this.client = client;
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Runs the request on an io thread and delivers the result on the main thread. */
    public <T> void call(Observable<T> observable, BaseSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** Saves url (absolute, or relative to the base URL) as savePath/name. */
    public void download(final String key, String url, final String savePath, final String name, final DownLoadCallBack callBack) {
        final Request request = new Request.Builder().url(retrofit.baseUrl().resolve(url)).build();
        call(Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                Response response = client.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException(retrofit2.Response.error(response.code(), response.body()));
                    }
                    File file = new File(savePath, name);
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                    return file;
                } finally {
                    response.close();
                }
            }
        }), new BaseSubscriber<File>(context) {
            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }

            @Override
            public void onNext(File file) {
                callBack.onSucess(key, file.getPath(), name, file.length());
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private String baseUrl;
        private boolean log;
        private boolean cache;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final Map<String, String> headers = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addHeader(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Novate build() {
            OkHttpClient.Builder ok = new OkHttpClient.Builder();
            ok.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                }
            });
            for (Interceptor interceptor : interceptors) {
                ok.addInterceptor(interceptor);
            }
            if (log) {
                ok.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        Log.d("Novate", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                        return response;
                    }
                });
            }
            if (cache) {
                ok.cache(new Cache(new File(context.getCacheDir(), "novate"), 10 * 1024 * 1024));
            }
            OkHttpClient client = ok.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return new Novate(context, client, retrofit);
        }
    }
}
