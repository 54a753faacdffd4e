/*
 * Connects TeachOrderDetailActivity's annotated fields and its click method to the views under a
 * given root. The one-argument constructor passes the activity's decor view to the two-argument
 * one. That constructor looks up each id, checks its type, assigns the field and attaches the
 * confirm click listener. unbind reverses this by nulling every field and detaching the listener,
 * and it may run only once per instance.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class TeachOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TeachOrderDetailActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's confirm_tv field has
   * been cleared.
   */
  private View confirmView;

  @UiThread
  public TeachOrderDetailActivity_ViewBinding(TeachOrderDetailActivity target) {
    // The decor view spans the whole window, so the ids resolve once the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachOrderDetailActivity_ViewBinding(final TeachOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // the wrong type, so layout ids and field types must stay in step.
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_phone, "field 'phone'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_status, "field 'status'", TextView.class);
    target.receivername = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receivername, "field 'receivername'", TextView.class);
    target.receivergrade = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receivergrade, "field 'receivergrade'", TextView.class);
    target.receiverclass = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receiverclass, "field 'receiverclass'", TextView.class);
    target.receiverschool = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receiverschool, "field 'receiverschool'", TextView.class);
    target.bookpic = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_book_pic, "field 'bookpic'", SimpleDraweeView.class);
    target.bookname = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_book_name, "field 'bookname'", TextView.class);
    target.bookprice = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_book_price, "field 'bookprice'", TextView.class);
    target.booknum = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_book_num, "field 'booknum'", TextView.class);
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_totalprice, "field 'totalprice'", TextView.class);
    target.transprice = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_transprice, "field 'transprice'", TextView.class);
    target.actualprice = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_actualprice, "field 'actualprice'", TextView.class);
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_ordernum, "field 'ordernum'", TextView.class);
    target.paytime = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_paytime, "field 'paytime'", TextView.class);
    // This one view backs both the confirm_tv field and the onClick method, so it is found once
    // and then cast.
    View view = Utils.findRequiredView(source, R.id.activity_teach_order_detail_confirm, "field 'confirm_tv' and method 'onClick'");
    target.confirm_tv = Utils.castView(view, R.id.activity_teach_order_detail_confirm, "field 'confirm_tv'", TextView.class);
    confirmView = view;
    // The debouncing listener drops rapid repeated clicks and forwards the rest to the activity's
    // onClick, which opens the confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receivername_label = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receivername_label, "field 'receivername_label'", TextView.class);
    target.receivergrade_label = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receivergrade_label, "field 'receivergrade_label'", TextView.class);
    target.receiverclass_label = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receiverclass_label, "field 'receiverclass_label'", TextView.class);
    target.receiverschool_label = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_receiverschool_label, "field 'receiverschool_label'", TextView.class);
    target.phone_label = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_detail_phone_label, "field 'phone_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachOrderDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding no longer holds the
    // activity even if a later step fails.
    this.target = null;

    target.phone = null;
    target.status = null;
    target.receivername = null;
    target.receivergrade = null;
    target.receiverclass = null;
    target.receiverschool = null;
    target.bookpic = null;
    target.bookname = null;
    target.bookprice = null;
    target.booknum = null;
    target.totalprice = null;
    target.transprice = null;
    target.actualprice = null;
    target.ordernum = null;
    target.paytime = null;
    target.confirm_tv = null;
    target.receivername_label = null;
    target.receivergrade_label = null;
    target.receiverclass_label = null;
    target.receiverschool_label = null;
    target.phone_label = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
