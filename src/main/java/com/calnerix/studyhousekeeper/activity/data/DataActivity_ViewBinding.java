/*
 * Connects DataActivity's annotated fields to views under a given root and routes clicks on the
 * two date labels and the title's right text to onClck. The constructor keeps each clickable view
 * so that unbind can detach its listener. unbind releases the target and the views once, and a
 * second call throws.
 */
package com.calnerix.studyhousekeeper.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class DataActivity_ViewBinding implements Unbinder {
  private DataActivity target;

  private View viewTimeStart;

  private View viewTimeFinish;

  private View viewRightTitle;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent; the same view then
    // serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.activity_data_time_start, "field 'start_data_tv' and method 'onClck'");
    target.start_data_tv = Utils.castView(view, R.id.activity_data_time_start, "field 'start_data_tv'", TextView.class);
    viewTimeStart = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to onClck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_data_time_finish, "field 'end_data_tv' and method 'onClck'");
    target.end_data_tv = Utils.castView(view, R.id.activity_data_time_finish, "field 'end_data_tv'", TextView.class);
    viewTimeFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClck(p0);
      }
    });
    target.baserecyclerView = Utils.findRequiredViewAsType(source, R.id.date_base_rv, "field 'baserecyclerView'", RecyclerView.class);
    target.toprecyclerView = Utils.findRequiredViewAsType(source, R.id.data_base_top, "field 'toprecyclerView'", RecyclerView.class);
    // The right title text gets only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.public_right_tv, "method 'onClck'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_data_tv = null;
    target.end_data_tv = null;
    target.baserecyclerView = null;
    target.toprecyclerView = null;

    viewTimeStart.setOnClickListener(null);
    viewTimeStart = null;
    viewTimeFinish.setOnClickListener(null);
    viewTimeFinish = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
