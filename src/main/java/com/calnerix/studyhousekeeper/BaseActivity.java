/*
 * Base activity that the app's screens extend: it tracks the live activities in a process-wide
 * list, fills a shared title bar, routes activity results to nested fragments and reports network
 * loss through a progress HUD. Each instance adds itself to the static list in onCreate and
 * removes itself in onDestroy, and finishAll, getCurrentActivity and exitApp walk that list.
 * onResume publishes the instance in the static evevt field, and onNetChange stores the new state
 * and re-runs the connectivity check. The title-bar helpers look up fixed view ids, so a layout
 * holding those ids must be set with setContentView before they are called.
 */
package com.calnerix.studyhousekeeper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.utils.NetBroadcastReceiver;
import com.calnerix.studyhousekeeper.utils.NetUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements NetBroadcastReceiver.NetEvevt {
    /**
     * Every onResume sets this to the activity that comes to the front.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    public SVProgressHUD mSVProgressHUD;
    public TextView title;
    public ImageView back;
    public TextView leftTextView;
    public TextView rightTextView;
    public ImageView rightImageView1;
    public ImageView rightImageView2;
    /**
     * This field belongs to each instance and is not shared. It holds this activity from onResume
     * until onPause and is null otherwise, so getForegroundActivity only reports whether this
     * activity itself is in front.
     */
    private BaseActivity mForegroundActivity = null;

    /**
     * Activities in creation order, shared by all instances. Every access except hasActivity locks
     * on the list itself, and callers that iterate work on a copy taken under the lock.
     */
    private static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();

    /**
     * Last network state code, taken from NetUtil at creation and from onNetChange afterwards.
     * isNetConnect interprets it.
     */
    private int netMobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (mActivities) {
            mActivities.add(this);
        }
        // This runs before mSVProgressHUD is assigned on the next line. If the app starts offline,
        // isNetConnect creates its own HUD, and the next line then replaces it.
        inspectNet();
        mSVProgressHUD = new SVProgressHUD(this);
    }

    @Override
    protected void onResume() {
        mForegroundActivity = this;
        evevt = this;
        super.onResume();
    }

    /**
     * Like the other title-bar helpers, it looks up its view by a fixed id each time. A layout
     * containing that id must be set first; otherwise findViewById returns null and the next call
     * throws.
     */
    public void initTitle(String t) {
        title = findViewById(R.id.public_title_text);
        title.setText(t);
    }

    public void setNormalBackImage() {
        back = findViewById(R.id.public_back_img);
        back.setImageResource(R.mipmap.ic_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Closing through this button plays the slide animation. The hardware back key in
                // onKeyDown finishes without it.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            }
        });
    }

    public void setLeftTitle(String str) {
        leftTextView = findViewById(R.id.public_left_tv);
        leftTextView.setText(str);
    }

    /**
     * color is a color resource id, not an ARGB value. Passing null keeps the view's current text
     * color.
     */
    public void setRightTitleAndColor(String str, Integer color) {
        rightTextView = findViewById(R.id.public_right_tv);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(str);
        if (color != null) {
            rightTextView.setTextColor(getResources().getColor(color));
        }
    }

    public void setRightImageView1(int resId) {
        rightImageView1 = findViewById(R.id.public_right_iv1);
        rightImageView1.setVisibility(View.VISIBLE);
        rightImageView1.setImageResource(resId);
    }

    public void setRightImageView2(int resId) {
        rightImageView2 = findViewById(R.id.public_right_iv2);
        rightImageView2.setVisibility(View.VISIBLE);
        rightImageView2.setImageResource(resId);
    }

    @Override
    protected void onDestroy() {
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        // The field is cleared only when it still points here, so an activity that resumed later
        // keeps its registration when an older one is destroyed.
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mForegroundActivity = null;
        super.onPause();

        int permission = ContextCompat.checkSelfPermission(BaseActivity.this,
                Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Finishes every tracked activity, including this one. The loop walks a snapshot, so the list
     * can change while the finish calls run without disturbing the iteration.
     */
    public void finishAll() {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        for (BaseActivity activity : copy) {
            activity.finish();
        }
    }

    /**
     * Same as finishAll, but leaves except running; a null except finishes all of them.
     */
    public void finishAll(BaseActivity except) {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        for (BaseActivity activity : copy) {
            if (activity != except)
                activity.finish();
        }
    }

    public boolean hasActivity() {
        return mActivities.size() > 0;
    }

    // 前台显示的Activity
    public BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * Returns the most recently created activity that has not been destroyed yet, or null when
     * none is tracked. This is not necessarily the one in front.
     */
    public BaseActivity getCurrentActivity() {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        return copy.size() > 0 ? copy.get(copy.size() - 1) : null;
    }

    // 结束所有Activity并结束进程
    public void exitApp() {
        // finish only queues each activity's teardown, and the process is killed straight after,
        // so their onDestroy callbacks may not run.
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void ToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fm = this.getSupportFragmentManager();
        // Request codes that carry a fragment index keep that index plus one in the upper 16 bits
        // and the fragment's own code in the lower 16. For example, 0x20005 gives index 2, which
        // is decremented to 1, and the fragment at position 1 receives code 5. This method does
        // not route a code whose upper bits are zero.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // A negative request code shifts to a negative index, which this check rejects along
            // with any index past the end of the fragment list.
            if (fm.getFragments() == null || index < 0
                    || index >= fm.getFragments().size()) {
                Log.w("mjm", "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fm.getFragments().get(index);
            if (frag == null) {
                Log.w("mjm", "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else
                handleResult(frag, requestCode, resultCode, data);
        }
    }

    private void handleResult(Fragment frag, int requestCode, int resultCode,
                              Intent data) {
        // Masking strips the index before delivery. The same result is then passed depth-first to
        // every non-null child fragment, so all fragments nested under the target see it, not only
        // the one that asked.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Returns an empty string when the version name is empty or null, or when the package lookup
     * throws.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * The label comes from this activity's own application info; only the package manager is taken
     * from context. Any exception yields an empty string.
     */
    public String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            appName = getApplicationInfo().loadLabel(pm).toString();
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * Reads the current state from NetUtil, stores it and returns isNetConnect's verdict, which
     * also shows the HUD message when offline.
     */
    public boolean inspectNet() {
        netMobile = NetUtil.getNetWorkState(BaseActivity.this);
        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    public boolean isNetConnect() {
        Log.d("mjm", "isNetConnect:" + netMobile);
        // Codes 0 and 1 count as connected. Only -1 shows the offline message; any other code
        // returns false without one.
        if (netMobile == 1 || netMobile == 0) {
            return true;
        } else if (netMobile == -1) {
            if (mSVProgressHUD == null) {
                mSVProgressHUD = new SVProgressHUD(this);
            }
            mSVProgressHUD.showInfoWithStatus("当前网络不可用，请检查您的网络设置");
        }
        return false;
    }

}
