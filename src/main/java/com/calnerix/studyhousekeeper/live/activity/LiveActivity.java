/*
 * Reads the stream settings from the Intent, starts the camera preview on the surface, sets up the
 * stream and begins pushing, all within onCreate. The stop button and Back both go through
 * stopLive, which tears the capture down step by step and then finishes the activity.
 */
package com.calnerix.studyhousekeeper.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.calnerix.studyhousekeeper.R;
import com.netease.LSMediaCapture.lsMediaCapture;

/**
 * 直播：预览并推流到 PublishParam.pushUrl；结束时广播 LiveStreamingStopFinished（0 停止中，1 已停止）。
 */
public class LiveActivity extends BaseActivity {
    LiveMainActivity.PublishParam publishParam;
    lsMediaCapture mLSMediaCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // The "data" extra must be present, because the calls below dereference publishParam right
        // away.
        publishParam = (LiveMainActivity.PublishParam) getIntent().getSerializableExtra("data");

        findViewById(R.id.activity_live_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopLive();
            }
        });

        mLSMediaCapture = new lsMediaCapture();
        // The preview starts first, then initLiveStream, then startLiveStreaming.
        mLSMediaCapture.startVideoPreview((SurfaceView) findViewById(R.id.activity_live_surface),
                publishParam.frontCamera, publishParam.videoQuality, publishParam.isScale_16x9);
        mLSMediaCapture.initLiveStream(publishParam.streamType, publishParam.formatType, publishParam.pushUrl);
        mLSMediaCapture.startLiveStreaming();
    }

    /**
     * Back does not simply finish; it runs the same teardown as the stop button.
     */
    @Override
    public void onBackPressed() {
        stopLive();
    }

    void stopLive() {
        // The first broadcast goes out before teardown and the second after it, so receivers see 0
        // and then 1.
        sendBroadcast(new Intent("LiveStreamingStopFinished").putExtra("LiveStreamingStopFinished", 0));
        // Streaming stops first, then the preview, then the capture object is released.
        mLSMediaCapture.stopLiveStreaming();
        mLSMediaCapture.stopVideoPreview();
        mLSMediaCapture.uninitLsMediaCapture();
        sendBroadcast(new Intent("LiveStreamingStopFinished").putExtra("LiveStreamingStopFinished", 1));
        finish();
    }
}
