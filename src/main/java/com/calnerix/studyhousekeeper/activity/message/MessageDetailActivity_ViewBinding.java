/*
 * Connects each view field of MessageDetailActivity to the view with its id inside a root view,
 * and unbind clears them again. The one-argument constructor searches the whole window, so the
 * layout must already be set. unbind may run only once, and a second call throws.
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

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses it to know whether the bindings are still in place.
   */
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The decor view is the window's root, so every view set by setContentView can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the text passed along, so a missing view or one of the wrong
    // type reports which field failed.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind takes the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
  }
}
