/*
 * Wires the twelve views of a borrow-order row into the BorrowAdapter holder and releases them
 * again. The constructor finds each view by id in the inflated row, checks that it has the
 * expected class (text views, the cover image view, and the linear layout that holds the
 * expandable details), and writes it into the holder's field. unbind reverses this: it takes the
 * holder, forgets it, and nulls every field, so the holder no longer keeps the row's views
 * reachable. A second unbind call throws.
 */
package com.calnerix.studyhousekeeper.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class BorrowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BorrowAdapter.ViewHolder target;

  @UiThread
  public BorrowAdapter$ViewHolder_ViewBinding(BorrowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.Order_id = Utils.findRequiredViewAsType(source, R.id.item_borrow_order_id, "field 'Order_id'", TextView.class);
    target.Order_time = Utils.findRequiredViewAsType(source, R.id.item_borrow_order_time, "field 'Order_time'", TextView.class);
    // Pic must be a SimpleDraweeView so the adapter can give it an image URI.
    target.Pic = Utils.findRequiredViewAsType(source, R.id.item_borrow_pic, "field 'Pic'", SimpleDraweeView.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.item_borrow_name, "field 'Name'", TextView.class);
    target.Author = Utils.findRequiredViewAsType(source, R.id.item_borrow_author, "field 'Author'", TextView.class);
    target.Publish = Utils.findRequiredViewAsType(source, R.id.item_borrow_publish, "field 'Publish'", TextView.class);
    target.Publishtime = Utils.findRequiredViewAsType(source, R.id.item_borrow_publishtime, "field 'Publishtime'", TextView.class);
    target.Type = Utils.findRequiredViewAsType(source, R.id.item_borrow_type, "field 'Type'", TextView.class);
    target.Username = Utils.findRequiredViewAsType(source, R.id.item_borrow_username, "field 'Username'", TextView.class);
    target.Mobile = Utils.findRequiredViewAsType(source, R.id.item_borrow_mobile, "field 'Mobile'", TextView.class);
    target.More = Utils.findRequiredViewAsType(source, R.id.item_borrow_more, "field 'More'", TextView.class);
    // Morell is the container the adapter shows or hides when a row is expanded.
    target.Morell = Utils.findRequiredViewAsType(source, R.id.item_borrow_more_ll, "field 'Morell'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BorrowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the holder object itself lives on.
    target.Order_id = null;
    target.Order_time = null;
    target.Pic = null;
    target.Name = null;
    target.Author = null;
    target.Publish = null;
    target.Publishtime = null;
    target.Type = null;
    target.Username = null;
    target.Mobile = null;
    target.More = null;
    target.Morell = null;
  }
}
