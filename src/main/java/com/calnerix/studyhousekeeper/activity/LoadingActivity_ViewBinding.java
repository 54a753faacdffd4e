/*
 * Looks up LoadingActivity's two text views by id and stores them in the activity's fields, and
 * clears them again in unbind. No listeners are attached, so no views are kept here.
 */
package com.calnerix.studyhousekeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds LoadingActivity's two labels.
 */
public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.loadingTextTv = Utils.findRequiredViewAsType(source, R.id.loading_text_tv, "field 'loadingTextTv'", TextView.class);
    target.loadingVertionTv = Utils.findRequiredViewAsType(source, R.id.loading_vertion_tv, "field 'loadingVertionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingTextTv = null;
    target.loadingVertionTv = null;
  }
}
