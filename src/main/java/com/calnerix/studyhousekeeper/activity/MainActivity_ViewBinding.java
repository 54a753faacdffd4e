/*
 * Finds MainActivity's views under a root view, stores the six that the activity keeps and
 * attaches click listeners to four views. The health corner, scan, borrow and return views all
 * call onViewClicked, which has to branch on the clicked view's id. The binder holds those four
 * views itself, because two of them have no activity field, and unbind needs each one to remove
 * its listener. The binding is single use: unbind clears target and a second call throws.
 */
package com.calnerix.studyhousekeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds MainActivity's views; the health corner, the borrow and return entries and the scan
 * button go to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131427425;

  private View view2131427420;

  private View view2131427421;

  private View view2131427423;

  /**
   * The one-argument form searches the window's decor view, so it only works after the layout is
   * set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_health_conner, "field 'health_conner' and method 'onViewClicked'");
    target.health_conner = Utils.castView(view, R.id.main_health_conner, "field 'health_conner'", TextView.class);
    view2131427425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The borrow and return counts, the address and, further down, bottomRecyclerView get no
    // listener; the activity fills them in.
    target.mainBorrowNum = Utils.findRequiredViewAsType(source, R.id.main_borrow_num, "field 'mainBorrowNum'", TextView.class);
    target.mainReturnNum = Utils.findRequiredViewAsType(source, R.id.main_return_num, "field 'mainReturnNum'", TextView.class);
    target.mainAddress = Utils.findRequiredViewAsType(source, R.id.main_address, "field 'mainAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_scan, "field 'mainScan' and method 'onViewClicked'");
    target.mainScan = Utils.castView(view, R.id.main_scan, "field 'mainScan'", ImageView.class);
    view2131427420 = view;
    // The debouncing listener ignores a click that follows another before the next frame, so a
    // double tap on scan calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_bottom_label_rv, "field 'bottomRecyclerView'", RecyclerView.class);
    // main_borrow_ll and main_return_ll bind only the method; the view reference stays here and
    // nowhere else.
    view = Utils.findRequiredView(source, R.id.main_borrow_ll, "method 'onViewClicked'");
    view2131427421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_return_ll, "method 'onViewClicked'");
    view2131427423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind throw early.
    this.target = null;

    target.health_conner = null;
    target.mainBorrowNum = null;
    target.mainReturnNum = null;
    target.mainAddress = null;
    target.mainScan = null;
    target.bottomRecyclerView = null;

    // Listeners are cleared before the references are dropped; the order is required because
    // clearing needs the view.
    view2131427425.setOnClickListener(null);
    view2131427425 = null;
    view2131427420.setOnClickListener(null);
    view2131427420 = null;
    view2131427421.setOnClickListener(null);
    view2131427421 = null;
    view2131427423.setOnClickListener(null);
    view2131427423 = null;
  }
}
