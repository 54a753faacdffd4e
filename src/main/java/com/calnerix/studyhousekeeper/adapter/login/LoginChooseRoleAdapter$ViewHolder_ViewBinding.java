/*
 * Binds and releases the two views of a role-choice row holder: the constructor finds the label
 * text view and the divider view in the row and stores them on the holder. unbind clears both
 * fields and the stored holder, so a second unbind call fails.
 */
package com.calnerix.studyhousekeeper.adapter.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class LoginChooseRoleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginChooseRoleAdapter.ViewHolder target;

  @UiThread
  public LoginChooseRoleAdapter$ViewHolder_ViewBinding(LoginChooseRoleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another class; the quoted string
    // names the field in that error.
    target.choose_tv = Utils.findRequiredViewAsType(source, R.id.item_login_choose_tv, "field 'choose_tv'", TextView.class);
    target.choose_line = Utils.findRequiredView(source, R.id.item_login_choose_line, "field 'choose_line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginChooseRoleAdapter.ViewHolder target = this.target;
    // A second unbind call stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_tv = null;
    target.choose_line = null;
  }
}
