/*
 * Connects UserinfoActivity's annotated fields to views under a given root and later undoes that
 * wiring. The two-argument constructor looks up every field by id, throwing if a view is missing
 * or has the wrong type, and puts a debouncing click listener on the exit view that forwards to
 * onViewClicked. The one-argument form uses the window's decor view as the root. unbind nulls all
 * the fields and removes that listener, and it may run only once per binding.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class UserinfoActivity_ViewBinding implements Unbinder {
  private UserinfoActivity target;

  /**
   * Keeps the exit view so unbind can still remove its click listener after the activity's exit
   * field has been nulled.
   */
  private View view2131493014;

  @UiThread
  public UserinfoActivity_ViewBinding(UserinfoActivity target) {
    // The decor view contains the whole window content, so every id from the layout set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserinfoActivity_ViewBinding(final UserinfoActivity target, View source) {
    this.target = target;

    View view;
    target.publicBackImg = Utils.findRequiredViewAsType(source, R.id.public_back_img, "field 'publicBackImg'", ImageView.class);
    target.publicLeftTv = Utils.findRequiredViewAsType(source, R.id.public_left_tv, "field 'publicLeftTv'", TextView.class);
    target.publicTitleText = Utils.findRequiredViewAsType(source, R.id.public_title_text, "field 'publicTitleText'", TextView.class);
    target.publicRightIv1 = Utils.findRequiredViewAsType(source, R.id.public_right_iv1, "field 'publicRightIv1'", ImageView.class);
    target.publicRightIv2 = Utils.findRequiredViewAsType(source, R.id.public_right_iv2, "field 'publicRightIv2'", ImageView.class);
    target.publicRightTv = Utils.findRequiredViewAsType(source, R.id.public_right_tv, "field 'publicRightTv'", TextView.class);
    target.publicBg = Utils.findRequiredViewAsType(source, R.id.public_bg, "field 'publicBg'", RelativeLayout.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_name, "field 'Name'", EditText.class);
    target.Gender = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_gender, "field 'Gender'", EditText.class);
    target.Mobile = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_mobile, "field 'Mobile'", EditText.class);
    target.Store = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_store, "field 'Store'", EditText.class);
    target.City = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_city, "field 'City'", EditText.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.activity_userinfo_address, "field 'Address'", EditText.class);
    // The exit view is looked up once and used both as the exit field and as the click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.activity_userinfo_exit_login, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.activity_userinfo_exit_login, "field 'exit'", TextView.class);
    view2131493014 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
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
    UserinfoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicBackImg = null;
    target.publicLeftTv = null;
    target.publicTitleText = null;
    target.publicRightIv1 = null;
    target.publicRightIv2 = null;
    target.publicRightTv = null;
    target.publicBg = null;
    target.Name = null;
    target.Gender = null;
    target.Mobile = null;
    target.Store = null;
    target.City = null;
    target.Address = null;
    target.exit = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // click handler.
    view2131493014.setOnClickListener(null);
    view2131493014 = null;
  }
}
