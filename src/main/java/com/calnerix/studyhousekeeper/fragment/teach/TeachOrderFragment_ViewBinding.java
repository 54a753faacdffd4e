/*
 * Connects TeachOrderFragment's annotated view fields to the inflated layout and later clears
 * them. The constructor performs the lookups, and unbind nulls the same four fields; the
 * fragment's response callback checks for those nulls.
 */
package com.calnerix.studyhousekeeper.fragment.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class TeachOrderFragment_ViewBinding implements Unbinder {
  private TeachOrderFragment target;

  @UiThread
  public TeachOrderFragment_ViewBinding(TeachOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted field name
    // is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_teach_order_rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_teach_order_sr, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.public_data_empty, "field 'empty_ll'", LinearLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.public_data_empty_info, "field 'empty_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachOrderFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's response callback tests to drop late responses.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.empty_ll = null;
    target.empty_tv = null;
  }
}
