/*
 * Wires BorrowActivity's annotated fields to views found under a root view, failing with an
 * exception that names the field if one is missing or of the wrong type. Clicks on the cancel and
 * sure views are routed to onCancelClicked and onSureClicked through DebouncingOnClickListener.
 * unbind reverses this: it nulls every bound field, detaches both click listeners, and may run
 * only once.
 */
package com.calnerix.studyhousekeeper.mvptest.view.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class BorrowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private BorrowActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131492990;

  private View view2131492991;

  @UiThread
  public BorrowActivity_ViewBinding(BorrowActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowActivity_ViewBinding(final BorrowActivity target, View source) {
    this.target = target;

    View view;
    target.publicLeftTv = Utils.findRequiredViewAsType(source, R.id.public_left_tv, "field 'publicLeftTv'", TextView.class);
    target.publicRightIv1 = Utils.findRequiredViewAsType(source, R.id.public_right_iv1, "field 'publicRightIv1'", ImageView.class);
    target.publicRightIv2 = Utils.findRequiredViewAsType(source, R.id.public_right_iv2, "field 'publicRightIv2'", ImageView.class);
    target.publicRightTv = Utils.findRequiredViewAsType(source, R.id.public_right_tv, "field 'publicRightTv'", TextView.class);
    target.publicBg = Utils.findRequiredViewAsType(source, R.id.public_bg, "field 'publicBg'", RelativeLayout.class);
    target.bookIcon = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_icon, "field 'bookIcon'", SimpleDraweeView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_name, "field 'bookName'", TextView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_author, "field 'bookAuthor'", TextView.class);
    target.bookPublishing = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_publishing, "field 'bookPublishing'", TextView.class);
    target.bookPublishingTime = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_publishing_time, "field 'bookPublishingTime'", TextView.class);
    target.bookType = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_type, "field 'bookType'", TextView.class);
    target.bookBorrowTime = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_borrow_time, "field 'bookBorrowTime'", TextView.class);
    target.bookBorrowAddress = Utils.findRequiredViewAsType(source, R.id.activity_borrowbook_borrow_address, "field 'bookBorrowAddress'", TextView.class);
    // Found and cast in two steps because the same view backs both the Cancel field and the
    // onCancelClicked method.
    view = Utils.findRequiredView(source, R.id.activity_borrowbook_cancel, "field 'Cancel' and method 'onCancelClicked'");
    target.Cancel = Utils.castView(view, R.id.activity_borrowbook_cancel, "field 'Cancel'", TextView.class);
    view2131492990 = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so two taps in the same frame call onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_borrowbook_sure, "field 'Sure' and method 'onSureClicked'");
    target.Sure = Utils.castView(view, R.id.activity_borrowbook_sure, "field 'Sure'", TextView.class);
    view2131492991 = view;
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
    BorrowActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicLeftTv = null;
    target.publicRightIv1 = null;
    target.publicRightIv2 = null;
    target.publicRightTv = null;
    target.publicBg = null;
    target.bookIcon = null;
    target.bookName = null;
    target.bookAuthor = null;
    target.bookPublishing = null;
    target.bookPublishingTime = null;
    target.bookType = null;
    target.bookBorrowTime = null;
    target.bookBorrowAddress = null;
    target.Cancel = null;
    target.Sure = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable after unbind.
    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131492991.setOnClickListener(null);
    view2131492991 = null;
  }
}
