/*
 * Wires a BusinessOrderListAdapter.ViewHolder to the views of one inflated order row and later
 * releases them. The constructor looks up each view by id in the source row and assigns it to the
 * matching holder field, and unbind sets those same fields back to null. The two lists must cover
 * the same fields. Adding a bound view to the holder therefore means adding both a lookup here and
 * a matching null in unbind.
 */
package com.calnerix.studyhousekeeper.adapter.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class BusinessOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs and is null afterwards; that null is how a second
   * unbind is detected.
   */
  private BusinessOrderListAdapter.ViewHolder target;

  @UiThread
  public BusinessOrderListAdapter$ViewHolder_ViewBinding(BusinessOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the row or the view is
    // not of the given class. Every id here must therefore exist in the layout the adapter
    // inflates.
    target.phone = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_phone, "field 'phone'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_business_orderlis_num, "field 'num'", TextView.class);
    target.redpacket_refuse = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_redpacket_refuse, "field 'redpacket_refuse'", TextView.class);
    target.redpacket_confirm = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_redpacket_confirm, "field 'redpacket_confirm'", TextView.class);
    target.no_redpacket_refuse = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_refuse, "field 'no_redpacket_refuse'", TextView.class);
    target.no_redpacket_confirm = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_confirm, "field 'no_redpacket_confirm'", TextView.class);
    target.no_redpacket_rl = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_rl, "field 'no_redpacket_rl'", LinearLayout.class);
    target.certain = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_certain, "field 'certain'", TextView.class);
    target.certain_rl = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_certain_rl, "field 'certain_rl'", LinearLayout.class);
    target.redpacket_rl = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_redpacket_rl, "field 'redpacket_rl'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.item_business_orderlist_ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the holder even if
    // a later step fails.
    this.target = null;

    target.phone = null;
    target.num = null;
    target.redpacket_refuse = null;
    target.redpacket_confirm = null;
    target.no_redpacket_refuse = null;
    target.no_redpacket_confirm = null;
    target.no_redpacket_rl = null;
    target.certain = null;
    target.certain_rl = null;
    target.redpacket_rl = null;
    target.ll = null;
  }
}
