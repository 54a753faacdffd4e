/*
 * Binds ScreenBookActivity's "all" checkbox and group recycler by id and routes checkbox clicks to
 * its onViewClicked through a debouncing listener. unbind nulls those fields and removes the click
 * listener, and it may run only once.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class ScreenBookActivity_ViewBinding implements Unbinder {
  private ScreenBookActivity target;

  private View allView;

  @UiThread
  public ScreenBookActivity_ViewBinding(ScreenBookActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenBookActivity_ViewBinding(final ScreenBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.activity_screenbook_all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.activity_screenbook_all, "field 'all'", CheckBox.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.group_recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_screenbook_group_recyclerview, "field 'group_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenBookActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.group_recyclerView = null;

    // allView keeps the checkbox so its listener can still be removed after the field on target is
    // cleared.
    allView.setOnClickListener(null);
    allView = null;
  }
}
