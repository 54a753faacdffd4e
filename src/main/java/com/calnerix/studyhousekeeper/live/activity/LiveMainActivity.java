/*
 * Entry screen for live streaming. onCreate wires the buttons, checks runtime permissions,
 * registers MsgReceiver for the "LiveStreamingStopFinished" action, creates a PublishParam and
 * fetches stream info through MPPHttp.getInfo, whose reply fills pushUrl and the name and
 * description views. The go button opens LiveActivity with publishParam as the "data" extra only
 * once bPermission is true and pushUrl passes a domain check. The top-right text leads through a
 * confirm dialog to MPPHttp.Logout; on success this clears stored preferences and, one second
 * later, restarts LoginActivity in a fresh task.
 */
package com.calnerix.studyhousekeeper.live.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.activity.LoginActivity;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.live.bean.BaseBean;
import com.calnerix.studyhousekeeper.live.bean.main.LiveInfoBean;
import com.calnerix.studyhousekeeper.live.http.MPPHttp;
import com.calnerix.studyhousekeeper.live.util.dialog.DialogUtils;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.util.string.StringUtil;
import com.netease.vcloud.video.effect.VideoEffect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveMainActivity extends BaseActivity {
    TextView activity_main_go , agreement_tv , public_right_tv ;

    TextView activity_main_name ;
    TextView activity_main_description;

    private PublishParam publishParam = null;
    private LiveMainActivity.MsgReceiver msgReceiver = null;

    /**
     * This is true only when all four streaming permissions are granted, and it is set by
     * checkPublishPermission and by onRequestPermissionsResult.
     */
    private boolean bPermission = false;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is ignored there.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    ImageView public_img ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main);

        public_img = (ImageView)findViewById(R.id.public_img);
        public_right_tv = (TextView)findViewById(R.id.public_right_tv);

        activity_main_name = (TextView)findViewById(R.id.activity_main_name);
        activity_main_description = (TextView)findViewById(R.id.activity_main_description);


        activity_main_go = (TextView)findViewById(R.id.activity_main_go);
        agreement_tv = (TextView)findViewById(R.id.activity_main_agreement);

        activity_main_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permissions, a tap only re-runs the check, which may raise the system
                // prompt again. It returns either way, so a further tap is needed even when the
                // check now passes.
                if (!bPermission) {
                    Toast.makeText(getApplication(), "请先允许app所需要的权限", Toast.LENGTH_LONG).show();
                    bPermission = checkPublishPermission();
                    return;
                }
                // An empty pushUrl, as before getInfo answers or after a non-200 reply, is
                // rejected, as is any address lacking the expected domain suffix.
                if (StringUtil.isEmpty(publishParam.pushUrl) || !publishParam.pushUrl.contains(".live.126.net")) {
                    Toast.makeText(getApplication(), "请先设置正确的推流地址", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent newIntent = new Intent(LiveMainActivity.this, LiveActivity.class);
                // PublishParam implements Serializable, which is what lets it travel whole as an
                // Intent extra.
                newIntent.putExtra("data", publishParam);
                startActivity(newIntent);
            }
        });

        agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LiveMainActivity.this , RulesActivity.class);
                startActivity(intent);

            }
        });

        public_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });


        // The check runs at start, so the system prompt appears at once, and its result seeds
        // bPermission.
        bPermission = checkPublishPermission();
        msgReceiver = new LiveMainActivity.MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("LiveStreamingStopFinished");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(msgReceiver,filter);
        // This must exist before getInfoTask below, because the info callback writes pushUrl into
        // it and the go button reads it.
        publishParam = new LiveMainActivity.PublishParam();
        
        getInfoTask();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(msgReceiver);
        msgReceiver = null;
        super.onDestroy();
    }

    private boolean checkPublishPermission() {
        // Below API 23 permissions are granted at install, so the method falls through to true.
        if(Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // All missing permissions are requested in one dialog; false is returned at once, and
            // the outcome arrives later in onRequestPermissionsResult.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE: {
                // A single denial leaves bPermission false, and it is set true only when every
                // result is granted; an empty grantResults array skips the loop and also sets it
                // true.
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bPermission = true;
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {

            String result = data.getExtras().getString("result");
        }
    }



    /**
     * Non-static inner class, so onReceive can reach activity_main_go of the enclosing activity.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so only an explicit 1 re-enables the go button; any
            // other value disables it and shows the stopping text.
            int nNeedFinish = intent.getIntExtra("LiveStreamingStopFinished", 0);

            if (nNeedFinish == 1) {
                activity_main_go.setEnabled(true);
                activity_main_go.setText("进入直播");
            } else {
                activity_main_go.setEnabled(false);
                activity_main_go.setText("直播停止中...");
            }
        }
    }

    /**
     * 推流编码参数配置
     */
    public static class PublishParam implements Serializable {
        /**
         * 传给SDK或者CDN的url参数
         */
        String pushUrl = "";

        /**
         * 推音视频流或只放音频流 @see StreamType
         */
        lsMediaCapture.StreamType streamType = lsMediaCapture.StreamType.AV;

        /**
         * 直播流类型
         */
        lsMediaCapture.FormatType formatType = lsMediaCapture.FormatType.RTMP;

        /**
         * 视频质量预设
         */
        lsMediaCapture.VideoQuality videoQuality = lsMediaCapture.VideoQuality.SUPER_HIGH;

        /**
         * 视频宽高比:true:16:9, false 4:3
         */
        boolean isScale_16x9 = true;

        /**
         * 是否开启美颜滤镜功能
         */
        boolean useFilter = true;

        /**
         * 美颜滤镜类型
         */
        VideoEffect.FilterType filterType = VideoEffect.FilterType.clean;

        /**
         * 使用前置还是后置摄像头
         */
        boolean frontCamera = true;

        /**
         * 是否开启水印
         */
        boolean watermark = false;

        /**
         * 是否开启qos参数
         */
        boolean qosEnable = true;

        /**
         * qos的编码模式
         */
        int qosEncodeMode = 1;

        /**
         * 是否开启涂鸦
         */
        boolean graffitiOn = false;

        /**
         * 退出时是否上传日志
         */
        boolean uploadLog = false;

        /**
         * 本地录像存路径
         */
        String recordPath;

    }
    void showLogoutDialog() {

        // Only the positive button is given a listener, and it starts LogoutTask.
        new DialogUtils.Builder(this)
                .setPositiveButton(new DialogUtils.Builder.PositiveOnClickListener() {
                    @Override
                    public void onClick(DialogUtils dialog, String which) {
                        LogoutTask();
                    }
                })
                .setTitle("是否确认退出?")
                .DoubleDialog()
                .show();
    }
    void LogoutTask(){
        // The HUD is shown before the call and is dismissed first thing in the callback, whatever
        // the outcome.
        mSVProgressHUD.showInfoWithStatus("正在退出...", SVProgressHUD.SVProgressHUDMaskType.Black);
        MPPHttp.Logout(BaseBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                // A null result only hides the HUD. A non-null one is cast to BaseBean, the class
                // passed to MPPHttp.Logout: code 200 shows success and goes on to DelayToLogin,
                // and any other code shows the server's message.
                if (t != null) {
                    BaseBean bean = (BaseBean) t;
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showSuccessWithStatus("退出成功");
                        DelayToLogin();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }

    @UiThread
    void DelayToLogin(){
        // Stored preferences are cleared at once, before the delay starts.
        StudyHouseKeeperApp.getInstance().preferenceUtils.ClearData();
        // new Handler() uses the Looper of the calling thread, so this must run on a thread that
        // has one, such as the UI thread the annotation names.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1000 ms, LoginActivity starts with CLEAR_TASK and NEW_TASK, which clear
                // the existing task, this activity included, before the login screen appears.
                startActivity(new Intent(LiveMainActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, 1000);
    }

    void getInfoTask(){
        mSVProgressHUD.showInfoWithStatus("");

        MPPHttp.getInfo(LiveInfoBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                // Code 200 copies pushUrl into publishParam and shows the name and description,
                // while 401 blanks the stored user name and restarts LoginActivity in a cleared
                // task; a null result or any other code only hides the HUD.
                if (t != null){
                    LiveInfoBean bean = (LiveInfoBean) t;
                    if (bean.getCode() == 200){
                        publishParam.pushUrl = bean.getData().getPushUrl();
                        activity_main_name.setText(bean.getData().getName());
                        activity_main_description.setText(bean.getData().getDescription());
                    }else if (bean.getCode() == 401){
                        StudyHouseKeeperApp.getInstance().preferenceUtils.setUserName("");
                        Intent loginIntent = new Intent(LiveMainActivity.this, LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                    }
                }

            }
        });
    }
}
