/*
 * Finds LoginActivity's inputs, checkbox and clickable views under a root view and stores them in
 * the activity's fields. The three clickable views all call onViewClick. Those three views are
 * also held here so unbind can remove their listeners. The constructor needs the layout already
 * inflated, since each required lookup throws when an id is absent.
 */
package com.calnerix.studyhousekeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds LoginActivity's views; the login button, the role and the find-password link go to
 * onViewClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131427418;

  private View view2131427414;

  private View view2131427417;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone and password fields and, further down, keepPassword are stored with no listener;
    // their values are only read by the activity.
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    view2131427418 = view;
    // The debouncing listener drops a repeat click that comes before the next main-thread frame,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_role, "field 'role' and method 'onViewClick'");
    target.role = Utils.castView(view, R.id.activity_login_role, "field 'role'", TextView.class);
    view2131427414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.keepPassword = Utils.findRequiredViewAsType(source, R.id.keep_password, "field 'keepPassword'", CheckBox.class);
    // This view has only a method binding and no activity field; the binder keeps it only to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.login_find_psw_tv, "method 'onViewClick'");
    view2131427417 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.loginPhoneEt = null;
    target.loginPwdEt = null;
    target.loginTv = null;
    target.role = null;
    target.keepPassword = null;

    // Detaching the listeners stops these views from calling into an activity whose bindings are
    // gone.
    view2131427418.setOnClickListener(null);
    view2131427418 = null;
    view2131427414.setOnClickListener(null);
    view2131427414 = null;
    view2131427417.setOnClickListener(null);
    view2131427417 = null;
  }
}
