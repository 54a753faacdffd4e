/*
 * Binds the single content view of MessageDetailSystemActivity from a root view and clears it on
 * unbind, which may run only once. The one-argument constructor takes the window's decor view as
 * the root.
 */
package com.calnerix.studyhousekeeper.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class MessageDetailSystemActivity_ViewBinding implements Unbinder {
  private MessageDetailSystemActivity target;

  @UiThread
  public MessageDetailSystemActivity_ViewBinding(MessageDetailSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailSystemActivity_ViewBinding(MessageDetailSystemActivity target, View source) {
    this.target = target;

    // A missing view or one that is not a TextView is reported under the field name passed here.
    target.activityMdSystemContent = Utils.findRequiredViewAsType(source, R.id.activity_md_system_content, "field 'activityMdSystemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailSystemActivity target = this.target;
    // Guards against clearing the binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMdSystemContent = null;
  }
}
