/*
 * Binds MakeLabelScanActivity to its layout. Five view fields are looked up from a root view, and
 * two click-only views, the flashlight control and the back image, forward taps to lightAction and
 * reFinish. Both clicked views are kept here so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.calnerix.studyhousekeeper.activity.label;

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

public class MakeLabelScanActivity_ViewBinding implements Unbinder {
  private MakeLabelScanActivity target;

  private View view2131493218;

  private View view2131493444;

  @UiThread
  public MakeLabelScanActivity_ViewBinding(MakeLabelScanActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeLabelScanActivity_ViewBinding(final MakeLabelScanActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.activity_scan_sf, "field 'surfaceView'", SurfaceView.class);
    // scanContainer and scanCropView are plain View fields, so these lookups check only that the
    // id exists, not its type.
    target.scanContainer = Utils.findRequiredView(source, R.id.activity_scan_capture_container, "field 'scanContainer'");
    target.scanCropView = Utils.findRequiredView(source, R.id.activity_scan_capture_crop_view, "field 'scanCropView'");
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.activity_scan_capture_scan_line, "field 'scanLine'", ImageView.class);
    target.lighttext = Utils.findRequiredViewAsType(source, R.id.activity_borrowscan_flashlight_tx, "field 'lighttext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_borrowscan_flashlight, "method 'lightAction'");
    view2131493218 = view;
    // The handler is called without the view, so lightAction cannot tell which view was tapped,
    // which is fine while one view maps to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.public_back_img, "method 'reFinish'");
    view2131493444 = view;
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
    MakeLabelScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    this.target = null;

    target.surfaceView = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.lighttext = null;

    // Each listener captures the activity, so detaching it stops these views from keeping the
    // activity reachable.
    view2131493218.setOnClickListener(null);
    view2131493218 = null;
    view2131493444.setOnClickListener(null);
    view2131493444 = null;
  }
}
