/*
 * Fills the sixteen view fields of a ReturnAdapter.ViewHolder from one row view, and clears them
 * again later. The constructor looks up each id under the given source view and casts it to the
 * field's type. unbind hands every field back to null. The calls must come in that order and
 * unbind may run only once: after the first call the stored target is null, and a second call
 * throws.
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

public class ReturnAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is set to null by unbind, and that null is how
   * a repeated unbind is detected.
   */
  private ReturnAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required, so if a layout lacks one of these ids, or
   * holds a view of another type there, it fails here with an error naming the quoted field. It
   * does not leave a null field to fail later.
   */
  @UiThread
  public ReturnAdapter$ViewHolder_ViewBinding(ReturnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.Ordernum = Utils.findRequiredViewAsType(source, R.id.item_return_ordernum, "field 'Ordernum'", TextView.class);
    target.Ordertime = Utils.findRequiredViewAsType(source, R.id.item_return_ordertime, "field 'Ordertime'", TextView.class);
    // Pic is cast to SimpleDraweeView, so item_return_pic in the layout must be that view type or
    // a subclass of it.
    target.Pic = Utils.findRequiredViewAsType(source, R.id.item_return_pic, "field 'Pic'", SimpleDraweeView.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.item_return_name, "field 'Name'", TextView.class);
    target.Author = Utils.findRequiredViewAsType(source, R.id.item_return_author, "field 'Author'", TextView.class);
    target.Publish = Utils.findRequiredViewAsType(source, R.id.item_return_publish, "field 'Publish'", TextView.class);
    target.Publishtime = Utils.findRequiredViewAsType(source, R.id.item_return_publishtime, "field 'Publishtime'", TextView.class);
    target.Type = Utils.findRequiredViewAsType(source, R.id.item_return_type, "field 'Type'", TextView.class);
    target.Username = Utils.findRequiredViewAsType(source, R.id.item_return_username, "field 'Username'", TextView.class);
    target.Mobile = Utils.findRequiredViewAsType(source, R.id.item_return_mobile, "field 'Mobile'", TextView.class);
    target.Borrowtime = Utils.findRequiredViewAsType(source, R.id.item_return_borrowtime, "field 'Borrowtime'", TextView.class);
    target.Readtime = Utils.findRequiredViewAsType(source, R.id.item_return_readtime, "field 'Readtime'", TextView.class);
    target.Borrowstore = Utils.findRequiredViewAsType(source, R.id.item_return_borrowstore, "field 'Borrowstore'", TextView.class);
    target.Returnstore = Utils.findRequiredViewAsType(source, R.id.item_return_returnstore, "field 'Returnstore'", TextView.class);
    // MoreLl is the fold-out detail block that ReturnAdapter shows or hides, and More is the text
    // view whose taps toggle it.
    target.MoreLl = Utils.findRequiredViewAsType(source, R.id.item_return_more_ll, "field 'MoreLl'", LinearLayout.class);
    target.More = Utils.findRequiredViewAsType(source, R.id.item_return_more, "field 'More'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the holder's views are released.
    ReturnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the row's views be collected even if the holder itself is
    // still referenced.
    target.Ordernum = null;
    target.Ordertime = null;
    target.Pic = null;
    target.Name = null;
    target.Author = null;
    target.Publish = null;
    target.Publishtime = null;
    target.Type = null;
    target.Username = null;
    target.Mobile = null;
    target.Borrowtime = null;
    target.Readtime = null;
    target.Borrowstore = null;
    target.Returnstore = null;
    target.MoreLl = null;
    target.More = null;
  }
}
