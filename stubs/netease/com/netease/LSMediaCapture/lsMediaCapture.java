// Stand-in for the NetEase live-streaming SDK: keeps the capture state only; it captures, encodes and sends nothing.
package com.netease.LSMediaCapture;

import android.view.SurfaceView;

import com.netease.LSMediaCapture.util.string.StringUtil;

public class lsMediaCapture {

    public enum StreamType {
        AV
    }

    public enum FormatType {
        RTMP
    }

    public enum VideoQuality {
        SUPER_HIGH
    }

    private boolean previewing;
    private boolean liveStreaming;
    private String pushUrl;

    /**
     * Marks the preview as started; nothing is drawn into the view, so camera, quality and ratio change nothing.
     */
    public void startVideoPreview(SurfaceView view, boolean frontCamera, VideoQuality quality, boolean scale16x9) {
        previewing = true;
    }

    public void stopVideoPreview() {
        previewing = false;
    }

    /**
     * Sets the address that streaming would push to; the stream and format types change nothing here.
     */
    public void initLiveStream(StreamType streamType, FormatType formatType, String url) {
        pushUrl = url;
    }

    /**
     * Returns false, and stays stopped, when no push address was set.
     */
    public boolean startLiveStreaming() {
        liveStreaming = !StringUtil.isEmpty(pushUrl);
        return liveStreaming;
    }

    public void stopLiveStreaming() {
        liveStreaming = false;
    }

    /**
     * Stops everything and forgets the push address.
     */
    public void uninitLsMediaCapture() {
        previewing = false;
        liveStreaming = false;
        pushUrl = null;
    }

    public boolean isLiveStreaming() {
        return liveStreaming;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
