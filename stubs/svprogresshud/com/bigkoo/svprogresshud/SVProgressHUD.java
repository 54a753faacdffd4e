// Stand-in for the SVProgressHUD library (com.bigkoo.svprogresshud): shows the status text over the activity.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SVProgressHUD {
    public enum SVProgressHUDMaskType {
        None, Black
    }

    private static final long NOTICE_MILLIS = 1500;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout layer;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, maskType, false);
    }

    /**
     * This stub shows only the status text, unlike SVProgressHUD, which also draws a circular
     * progress bar for this call.
     */
    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        show(status, maskType, false);
    }

    public void showInfoWithStatus(String status) {
        show(status, SVProgressHUDMaskType.None, true);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, maskType, true);
    }

    /**
     * Error and success notices look the same as info in this stub: plain text in a dark box that
     * is removed after NOTICE_MILLIS. The SVProgressHUD library draws a distinct icon for each
     * kind of notice.
     */
    public void showErrorWithStatus(String status) {
        show(status, SVProgressHUDMaskType.None, true);
    }

    public void showSuccessWithStatus(String status) {
        show(status, SVProgressHUDMaskType.None, true);
    }

    public void dismissImmediately() {
        handler.removeCallbacks(dismiss);
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    /** Adds a layer with a rounded dark box holding the text to the activity's decor view. */
    private void show(String status, SVProgressHUDMaskType maskType, boolean notice) {
        dismissImmediately();
        if (!(context instanceof Activity)) {
            Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
            return;
        }
        float dp = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(status);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xCC000000);
        box.setCornerRadius(8 * dp);
        text.setBackground(box);
        layer = new FrameLayout(context);
        layer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (maskType == SVProgressHUDMaskType.Black) {
            layer.setBackgroundColor(0x66000000);
            layer.setClickable(true);
        }
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(layer,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (notice) {
            handler.postDelayed(dismiss, NOTICE_MILLIS);
        }
    }
}
