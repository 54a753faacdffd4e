/*
 * Listens for connectivity broadcasts and forwards each one to the evevt listener held by
 * BaseActivity, passing one of NetUtil's state numbers.
 */
package com.calnerix.studyhousekeeper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.calnerix.studyhousekeeper.BaseActivity;

/**
 * Hands each connectivity change, as NetUtil's state, to the activity in front.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and while evevt is null the change is dropped without being
        // sent.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
