/*
 * Connects a BorrowFragment to its layout: the constructor looks up the list, refresh layout and
 * empty-view widgets by id and stores them in the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.calnerix.studyhousekeeper.fragment.order;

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

public class BorrowFragment_ViewBinding implements Unbinder {
  private BorrowFragment target;

  @UiThread
  public BorrowFragment_ViewBinding(BorrowFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_borrow_sr, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.public_data_empty, "field 'empty_ll'", LinearLayout.class);
    target.empty_info = Utils.findRequiredViewAsType(source, R.id.public_data_empty_info, "field 'empty_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.empty_ll = null;
    target.empty_info = null;
  }
}
