/*
 * Assigns the eight view fields of TeachOrderAdapter.ViewHolder from one row view and nulls them
 * again in unbind. Each lookup is required, so the row must contain every id with a view of the
 * stated type. unbind may run once; after that the stored target is null and another call throws.
 */
package com.calnerix.studyhousekeeper.adapter.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class TeachOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, which marks the binding as cleared.
   */
  private TeachOrderAdapter.ViewHolder target;

  @UiThread
  public TeachOrderAdapter$ViewHolder_ViewBinding(TeachOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids mix team_teach_order and item_teach_order prefixes, and all of them must be found
    // under the same source view.
    target.date = Utils.findRequiredViewAsType(source, R.id.team_teach_order_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.team_teach_order_book_status, "field 'status'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.team_teach_order_book_pic, "field 'pic'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.team_teach_order_book_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.team_teach_order_book_price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.team_teach_order_book_num, "field 'num'", TextView.class);
    target.totalnum = Utils.findRequiredViewAsType(source, R.id.item_teach_order_totalnum, "field 'totalnum'", TextView.class);
    target.actualprice = Utils.findRequiredViewAsType(source, R.id.item_teach_order_actualprice, "field 'actualprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachOrderAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the row's views be collected while the holder is still
    // referenced.
    target.date = null;
    target.status = null;
    target.pic = null;
    target.name = null;
    target.price = null;
    target.num = null;
    target.totalnum = null;
    target.actualprice = null;
  }
}
