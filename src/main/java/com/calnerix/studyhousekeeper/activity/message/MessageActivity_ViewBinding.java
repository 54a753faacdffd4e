/*
 * Finds MessageActivity's list, its refresh layout and the title bar's right text view under a
 * root view, and stores them in the activity's fields. Only the right text gets a click listener,
 * so that one view is also held here for unbind. unbind clears the fields and the listener, and it
 * can run only once.
 */
package com.calnerix.studyhousekeeper.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds MessageActivity's list views and the title bar's right text, whose tap opens the filter.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view2131427521;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.activity_message_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_message_swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Unlike the other bindings, this onViewClicked takes no argument, since only one view calls
    // it.
    view = Utils.findRequiredView(source, R.id.public_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.public_right_tv, "field 'rightTv'", TextView.class);
    view2131427521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before it touches anything.
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.rightTv = null;

    // The listener must be removed while the view reference is still held, so the view is nulled
    // only after it.
    view2131427521.setOnClickListener(null);
    view2131427521 = null;
  }
}
