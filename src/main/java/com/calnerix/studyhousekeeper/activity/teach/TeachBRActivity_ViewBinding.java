/*
 * Finds TeachBRActivity's list and its complete button, and stores them in the activity's fields.
 * The complete button and the title bar's right text both call onViewClicked with the tapped view,
 * so the handler has to tell them apart by id. The binder holds those two views so unbind can
 * remove their listeners. The right text has no other reference.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.view.recycleview.MyRecycleView;
import com.calnerix.studyhousekeeper.R;

/**
 * Binds TeachBRActivity's grid and bottom button; the button and the title bar's right text
 * go to onViewClicked.
 */
public class TeachBRActivity_ViewBinding implements Unbinder {
  private TeachBRActivity target;

  private View view2131427473;

  private View view2131427521;

  @UiThread
  public TeachBRActivity_ViewBinding(TeachBRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachBRActivity_ViewBinding(final TeachBRActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.activity_teachbr_recycleview, "field 'recycleview'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.activity_teachbr_complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.activity_teachbr_complete, "field 'complete'", TextView.class);
    view2131427473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is bound here; the activity gets no field for the right text view.
    view = Utils.findRequiredView(source, R.id.public_right_tv, "method 'onViewClicked'");
    view2131427521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachBRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.recycleview = null;
    target.complete = null;

    // Listeners are removed before the references are dropped, because removing them needs the
    // views.
    view2131427473.setOnClickListener(null);
    view2131427473 = null;
    view2131427521.setOnClickListener(null);
    view2131427521 = null;
  }
}
