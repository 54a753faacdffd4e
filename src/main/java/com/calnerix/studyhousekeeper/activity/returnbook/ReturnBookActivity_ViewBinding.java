/*
 * Connects ReturnBookActivity's annotated fields to views in its layout and routes taps on the
 * cancel and sure views to onCancelClicked and onSureClicked. The constructor looks up every view
 * and stores it in the activity's fields. It keeps the two clickable views so unbind can later
 * detach their listeners and null every field.
 */
package com.calnerix.studyhousekeeper.activity.returnbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class ReturnBookActivity_ViewBinding implements Unbinder {
  private ReturnBookActivity target;

  private View view2131493205;

  private View view2131493206;

  @UiThread
  public ReturnBookActivity_ViewBinding(ReturnBookActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView, or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnBookActivity_ViewBinding(final ReturnBookActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted field name is only used
    // in that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_icon, "field 'icon'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_name, "field 'name'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_author, "field 'author'", TextView.class);
    target.publishing = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_publishing, "field 'publishing'", TextView.class);
    target.publishingTime = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_publishing_time, "field 'publishingTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_type, "field 'type'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_borrow_time, "field 'borrowTime'", TextView.class);
    target.borrowAddress = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_borrow_address, "field 'borrowAddress'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_time, "field 'time'", TextView.class);
    target.readTime = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_read_time, "field 'readTime'", TextView.class);
    target.cashPledge = Utils.findRequiredViewAsType(source, R.id.activity_returnbook_cash_pledge, "field 'cashPledge'", TextView.class);
    // The view is looked up once and then cast, so the same object serves as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.activity_returnbook_cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = Utils.castView(view, R.id.activity_returnbook_cancel, "field 'cancel'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131493205 = view;
    // DebouncingOnClickListener drops a tap that comes right after another, which limits repeated
    // cancel calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_returnbook_sure, "field 'sure' and method 'onSureClicked'");
    target.sure = Utils.castView(view, R.id.activity_returnbook_sure, "field 'sure'", TextView.class);
    view2131493206 = view;
    // Same debouncing for confirm, on top of the activity disabling the button during its request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnBookActivity target = this.target;
    // Unbinding is allowed only once: target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the views be released along with the activity.
    target.icon = null;
    target.name = null;
    target.author = null;
    target.publishing = null;
    target.publishingTime = null;
    target.type = null;
    target.borrowTime = null;
    target.borrowAddress = null;
    target.address = null;
    target.time = null;
    target.readTime = null;
    target.cashPledge = null;
    target.cancel = null;
    target.sure = null;

    view2131493205.setOnClickListener(null);
    view2131493205 = null;
    view2131493206.setOnClickListener(null);
    view2131493206 = null;
  }
}
