package com.calnerix.studyhousekeeper.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;

/**
 * One AMap location client for the app. It locates by GPS only (Device_Sensors), which needs no
 * API key. A fix with errorCode 0 reaches the listener; a failed one reaches it as null.
 */
public class LocationUtil {

    private static LocationUtil instance;
    private AMapLocationClient mClient;
    private OnLocatedListener mListener;

    public interface OnLocatedListener {
        void onLocated(AMapLocation location);
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void initLocation() {
        if (mClient != null) {
            return;
        }
        mClient = new AMapLocationClient(StudyHouseKeeperApp.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setInterval(5000);
        mClient.setLocationOption(option);
        mClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                mListener.onLocated(location != null && location.getErrorCode() == 0 ? location : null);
            }
        });
    }

    public void setListener(OnLocatedListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mClient.startLocation();
    }

    public void stopLocation() {
        mClient.stopLocation();
    }

    /**
     * Frees the client; the next initLocation makes a new one.
     */
    public void destroyLocation() {
        mClient.onDestroy();
        mClient = null;
    }
}
