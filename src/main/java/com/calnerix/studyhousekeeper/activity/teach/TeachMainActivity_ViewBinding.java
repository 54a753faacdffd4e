/*
 * Finds TeachMainActivity's today count and three entry layouts, and stores them in the activity's
 * fields. The three entries (order, school borrow-return and exit) each call onViewClicked with
 * the tapped view, so the handler must branch on its id. Those three views are also held here so
 * unbind can remove their listeners. unbind clears everything and can run only once.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds TeachMainActivity's count and its three entries, whose taps go to onViewClicked.
 */
public class TeachMainActivity_ViewBinding implements Unbinder {
  private TeachMainActivity target;

  private View view2131427427;

  private View view2131427429;

  private View view2131427430;

  @UiThread
  public TeachMainActivity_ViewBinding(TeachMainActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachMainActivity_ViewBinding(final TeachMainActivity target, View source) {
    this.target = target;

    View view;
    // The count view gets no listener; each lookup throws if its id is missing or has the wrong
    // type.
    target.toadyNum = Utils.findRequiredViewAsType(source, R.id.activity_main_teach_today_ordernum, "field 'toadyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_main_teach_order, "field 'order_rl' and method 'onViewClicked'");
    target.order_rl = Utils.castView(view, R.id.activity_main_teach_order, "field 'order_rl'", RelativeLayout.class);
    view2131427427 = view;
    // The debouncing listener drops a repeat click that arrives before the next frame, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_teach_schoolbr, "field 'shcoolbr_rl' and method 'onViewClicked'");
    target.shcoolbr_rl = Utils.castView(view, R.id.activity_main_teach_schoolbr, "field 'shcoolbr_rl'", RelativeLayout.class);
    view2131427429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_teach_exit, "field 'exit_rl' and method 'onViewClicked'");
    target.exit_rl = Utils.castView(view, R.id.activity_main_teach_exit, "field 'exit_rl'", RelativeLayout.class);
    view2131427430 = view;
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
    TeachMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail before it touches any field.
    this.target = null;

    target.toadyNum = null;
    target.order_rl = null;
    target.shcoolbr_rl = null;
    target.exit_rl = null;

    // Detaching the listeners stops these layouts from calling into the activity once it has been
    // unbound.
    view2131427427.setOnClickListener(null);
    view2131427427 = null;
    view2131427429.setOnClickListener(null);
    view2131427429 = null;
    view2131427430.setOnClickListener(null);
    view2131427430 = null;
  }
}
