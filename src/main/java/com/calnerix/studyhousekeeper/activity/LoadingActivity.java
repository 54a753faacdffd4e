/*
 * Launch screen that waits one second after each resume and then opens the screen that matches the
 * stored login role. onResume starts a thread whose only job is to post a delayed message to
 * toAdHandler. The handler, created on the main thread together with the activity, runs the
 * routing on that thread. onDestroy drops pending messages so that a queued routing cannot start
 * another screen after this one is gone.
 */
package com.calnerix.studyhousekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.business.BusinessOrderActivity;
import com.calnerix.studyhousekeeper.activity.teach.TeachMainActivity;
import com.calnerix.studyhousekeeper.live.activity.LiveMainActivity;

import java.lang.ref.WeakReference;

/**
 * Launch screen. After a one-second delay it picks the next screen from the stored cookie and role
 * and finishes.
 */
public class LoadingActivity extends BaseActivity {
    @BindView(R.id.loading_text_tv)
    TextView loadingTextTv;
    @BindView(R.id.loading_vertion_tv)
    TextView loadingVertionTv;
    Thread thread;
    /**
     * The handler is created during construction, so it binds to the looper of the thread that
     * constructs the activity, and handleMessage runs there.
     */
    toAdHandler myhandler = new toAdHandler(this);
    String appName;
    String appVer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        Log.d("mjm", "loadonCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent when the activity is reused.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts another message, so returning to this screen before it finishes
        // schedules a further routing pass.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                myhandler.sendMessageDelayed(msg, 1000);
            }
        });
        thread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pressing back on this screen closes every tracked activity, not just this one.
            finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Non-static inner class. The weak reference only decides whether to act, while startActivity
     * and finish run on the enclosing LoadingActivity.
     */
    public class toAdHandler extends Handler {
        WeakReference<LoadingActivity> mActivityReference;

        toAdHandler(LoadingActivity activity) {
            mActivityReference = new WeakReference<LoadingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LoadingActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        String cookie = StudyHouseKeeperApp.getInstance().preferenceUtils.getCookie();
                        String roleString = StudyHouseKeeperApp.getInstance().preferenceUtils.getRole();
                        // A missing cookie or a missing role sends the user to login; role routing
                        // needs both to be present.
                        if (TextUtils.isEmpty(cookie) || TextUtils.isEmpty(roleString)) {
                            startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                        } else {
                            // Roles are matched by exact string equality against four fixed
                            // labels.
                            if (roleString.equals("我是商户")) {
                                startActivity(new Intent(LoadingActivity.this, BusinessOrderActivity.class));
                            } else if (roleString.equals("我是店员")) {
                                startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                            } else if (roleString.equals("我是主播")) {
                                startActivity(new Intent(LoadingActivity.this, LiveMainActivity.class));
                            } else if (roleString.equals("我是教务")) {
                                startActivity(new Intent(LoadingActivity.this, TeachMainActivity.class));
                            }
                        }
                        // A role that matches none of the four starts nothing, yet this screen
                        // still finishes.
                        finish();
                        break;
                }
            }
        }
    }


}
