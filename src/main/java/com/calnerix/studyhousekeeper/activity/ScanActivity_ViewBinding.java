/*
 * Fills ScanActivity's annotated fields with the views found in a root view, and wires the
 * flashlight and back-image clicks to lightAction and reFinish. unbind reverses this, and the
 * clickable views are kept in fields so their listeners can be removed then.
 */
package com.calnerix.studyhousekeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the check against unbinding twice.
   */
  private ScanActivity target;

  private View lightActionView;
  private View reFinishView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field when the view is absent
    // from the layout.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.activity_scan_sf, "field 'surfaceView'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredView(source, R.id.activity_scan_capture_container, "field 'scanContainer'");
    target.scanCropView = Utils.findRequiredView(source, R.id.activity_scan_capture_crop_view, "field 'scanCropView'");
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.activity_scan_capture_scan_line, "field 'scanLine'", ImageView.class);
    target.scan_tip = Utils.findRequiredViewAsType(source, R.id.activity_borrowscan_tip, "field 'scan_tip'", TextView.class);
    target.lighttext = Utils.findRequiredViewAsType(source, R.id.activity_borrowscan_flashlight_tx, "field 'lighttext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_borrowscan_flashlight, "method 'lightAction'");
    lightActionView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps toggles the light
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.public_back_img, "method 'reFinish'");
    reFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.scan_tip = null;
    target.lighttext = null;

    // Removing the listeners stops the views from keeping references to the activity through them.
    lightActionView.setOnClickListener(null);
    lightActionView = null;
    reFinishView.setOnClickListener(null);
    reFinishView = null;
  }
}
