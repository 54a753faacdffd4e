/*
 * Finds the recycler view and swipe-refresh layout of BlueToothListActivity by id in a given root
 * view, assigns them to its fields, and clears them again on unbind.
 */
package com.calnerix.studyhousekeeper.activity.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class BlueToothListActivity_ViewBinding implements Unbinder {
  private BlueToothListActivity target;

  @UiThread
  public BlueToothListActivity_ViewBinding(BlueToothListActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothListActivity_ViewBinding(BlueToothListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.activity_bluetoothlist_rv, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.activity_bluetoothlist_sr, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swiperefreshlayout = null;
  }
}
