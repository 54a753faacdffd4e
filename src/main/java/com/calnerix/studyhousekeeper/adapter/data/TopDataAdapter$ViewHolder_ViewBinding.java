/*
 * Binds the four text views of a TopDataAdapter.ViewHolder to one borrow row by id, and sets them
 * back to null on unbind. Both the lookups and the clearing must stay in step with the holder's
 * annotated fields.
 */
package com.calnerix.studyhousekeeper.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class TopDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopDataAdapter.ViewHolder target;

  @UiThread
  public TopDataAdapter$ViewHolder_ViewBinding(TopDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row and be a TextView, or the lookup throws an exception naming
    // the field.
    target.num = Utils.findRequiredViewAsType(source, R.id.item_data_borrow_num, "field 'num'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_data_borrow_title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.item_data_borrow_author, "field 'author'", TextView.class);
    target.isbn = Utils.findRequiredViewAsType(source, R.id.item_data_borrow_isbn, "field 'isbn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopDataAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.title = null;
    target.author = null;
    target.isbn = null;
  }
}
