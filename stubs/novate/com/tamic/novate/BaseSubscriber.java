// Stand-in for the Novate library (com.tamic.novate): an rx Subscriber whose errors arrive as com.tamic.novate.Throwable.
package com.tamic.novate;

import android.content.Context;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Routes errors to abstract onError, wrapping others with HTTP code or -1.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onError(Throwable e);

    @Override
    public void onError(java.lang.Throwable e) {
        if (e instanceof Throwable) {
            onError((Throwable) e);
        } else {
            onError(new Throwable(e, e instanceof HttpException ? ((HttpException) e).code() : -1));
        }
    }

    @Override
    public void onCompleted() {
    }
}
