/*
 * Connects the fourteen view fields of MessageDetailReturnActivity to the views with their ids
 * inside a root view, and unbind clears every one of them. The one-argument constructor uses the
 * window's decor view as that root, so setContentView must have run first. A binding can be
 * cleared only once.
 */
package com.calnerix.studyhousekeeper.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class MessageDetailReturnActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where it both marks the bindings as live and tells which activity's fields
   * to clear.
   */
  private MessageDetailReturnActivity target;

  @UiThread
  public MessageDetailReturnActivity_ViewBinding(MessageDetailReturnActivity target) {
    // Searching from the decor view covers everything the activity's layout added to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailReturnActivity_ViewBinding(MessageDetailReturnActivity target, View source) {
    this.target = target;

    // Each lookup passes its field name, so a view missing from the layout, or of another type, is
    // reported under that field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.activity_md_icon, "field 'icon'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.activity_md_name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.activity_md_state, "field 'state'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.activity_md_author, "field 'author'", TextView.class);
    target.publishing = Utils.findRequiredViewAsType(source, R.id.activity_md_publishing, "field 'publishing'", TextView.class);
    target.publishingTime = Utils.findRequiredViewAsType(source, R.id.activity_md_publishing_time, "field 'publishingTime'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.activity_md_borrow_time, "field 'borrowTime'", TextView.class);
    target.borrowAddress = Utils.findRequiredViewAsType(source, R.id.activity_md_borrow_address, "field 'borrowAddress'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.activity_md_username, "field 'username'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.activity_md_orderid, "field 'orderid'", TextView.class);
    // The last four lookups bind the return-only views; the field name returntTime is used as it
    // stands in the activity.
    target.readTime = Utils.findRequiredViewAsType(source, R.id.activity_md_read_time, "field 'readTime'", TextView.class);
    target.returntTime = Utils.findRequiredViewAsType(source, R.id.activity_md_return_time, "field 'returntTime'", TextView.class);
    target.returnAddress = Utils.findRequiredViewAsType(source, R.id.activity_md_returnaddress, "field 'returnAddress'", TextView.class);
    target.consume = Utils.findRequiredViewAsType(source, R.id.activity_md_consume, "field 'consume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailReturnActivity target = this.target;
    // A second unbind throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so the guard above holds for any later call.
    this.target = null;

    // Every bound field is set back to null, releasing the activity's hold on its views.
    target.icon = null;
    target.name = null;
    target.state = null;
    target.author = null;
    target.publishing = null;
    target.publishingTime = null;
    target.borrowTime = null;
    target.borrowAddress = null;
    target.username = null;
    target.orderid = null;
    target.readTime = null;
    target.returntTime = null;
    target.returnAddress = null;
    target.consume = null;
  }
}
