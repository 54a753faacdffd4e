/*
 * Finds the four views of BusinessOrderListFragment in the inflated layout and stores them in its
 * fields, then nulls those fields on unbind. findRequiredViewAsType throws if an id is missing or
 * has a different type. Nulling lets the fragment's callbacks detect a torn-down view.
 */
package com.calnerix.studyhousekeeper.fragment.business;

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

public class BusinessOrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the bindings as cleared.
   */
  private BusinessOrderListFragment target;

  @UiThread
  public BusinessOrderListFragment_ViewBinding(BusinessOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_sr, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.public_data_empty, "field 'empty_ll'", LinearLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.public_data_empty_info, "field 'empty_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderListFragment target = this.target;
    // A second unbind on the same binding throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.empty_ll = null;
    target.empty_tv = null;
  }
}
