/*
 * Connects ChangePasswordActivity to its layout by looking up the confirm button, the two password
 * fields and the keep-password check box under a root view and storing them in the activity's
 * fields. Clicks on the button and on the check box are sent to the activity's onViewClick through
 * one debouncing handler each. unbind reverses this exactly once, clearing the activity's fields
 * and both click listeners.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds ChangePasswordActivity's views; the confirm button and the show-password box go to
 * onViewClick.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Keeps the confirm button so unbind can remove its click listener.
   */
  private View view2131427392;

  /**
   * Keeps the check box so unbind can remove its click listener.
   */
  private View view2131427391;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.sure_changedpsw, "field 'sureChangedpsw' and method 'onViewClick'");
    target.sureChangedpsw = Utils.castView(view, R.id.sure_changedpsw, "field 'sureChangedpsw'", Button.class);
    view2131427392 = view;
    // The button and the check box share onViewClick, so the activity tells them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.psw1Change = Utils.findRequiredViewAsType(source, R.id.psw_1_change, "field 'psw1Change'", EditText.class);
    target.psw2Change = Utils.findRequiredViewAsType(source, R.id.psw_2_change, "field 'psw2Change'", EditText.class);
    view = Utils.findRequiredView(source, R.id.keep_password, "field 'keepPassword' and method 'onViewClick'");
    target.keepPassword = Utils.castView(view, R.id.keep_password, "field 'keepPassword'", CheckBox.class);
    view2131427391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureChangedpsw = null;
    target.psw1Change = null;
    target.psw2Change = null;
    target.keepPassword = null;

    // Removing the listeners drops the anonymous handlers, which each hold a reference back to the
    // activity.
    view2131427392.setOnClickListener(null);
    view2131427392 = null;
    view2131427391.setOnClickListener(null);
    view2131427391 = null;
  }
}
