/*
 * Finds BLChooseBookActivity's list, search and option containers, search box and count label
 * under a root view, and stores them in the activity's fields. Four views get a debouncing click
 * listener that calls onViewClicked with the tapped view: the count label, search, cancel and
 * complete. So the handler must branch on the view's id. The binder keeps each of those four views
 * so unbind can detach its listener. The three that are only method-bound have no other reference.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.view.recycleview.MyRecycleView;
import com.calnerix.studyhousekeeper.R;

/**
 * Binds BLChooseBookActivity's views; search, cancel, group and complete go to onViewClicked.
 */
public class BLChooseBookActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the binding is released.
   */
  private BLChooseBookActivity target;

  private View view2131427367;

  private View view2131427368;

  private View view2131427371;

  private View view2131427373;

  @UiThread
  public BLChooseBookActivity_ViewBinding(BLChooseBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLChooseBookActivity_ViewBinding(final BLChooseBookActivity target, View source) {
    this.target = target;

    View view;
    target.activityBlchoosebookRecycleview = Utils.findRequiredViewAsType(source, R.id.activity_blchoosebook_recycleview, "field 'activityBlchoosebookRecycleview'", MyRecycleView.class);
    target.activityBlchoosebookSearchLl = Utils.findRequiredViewAsType(source, R.id.activity_blchoosebook_search_ll, "field 'activityBlchoosebookSearchLl'", LinearLayout.class);
    target.activityBlchoosebookOptionLl = Utils.findRequiredViewAsType(source, R.id.activity_blchoosebook_option_ll, "field 'activityBlchoosebookOptionLl'", RelativeLayout.class);
    // The count label is both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.activity_blchoosebook_num, "field 'activityBlchoosebookNum' and method 'onViewClicked'");
    target.activityBlchoosebookNum = Utils.castView(view, R.id.activity_blchoosebook_num, "field 'activityBlchoosebookNum'", TextView.class);
    view2131427367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityBlchoosebookSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_blchoosebook_search_et, "field 'activityBlchoosebookSearchEt'", EditText.class);
    // Search, cancel and complete bind only the method, so their views are reachable only through
    // these binder fields.
    view = Utils.findRequiredView(source, R.id.activity_blchoosebook_search, "method 'onViewClicked'");
    view2131427368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_blchoosebook_cancel, "method 'onViewClicked'");
    view2131427371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_blchoosebook_complete, "method 'onViewClicked'");
    view2131427373 = view;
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
    BLChooseBookActivity target = this.target;
    // Nulling target up front makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields gets a NullPointerException until the views are
    // bound again.
    target.activityBlchoosebookRecycleview = null;
    target.activityBlchoosebookSearchLl = null;
    target.activityBlchoosebookOptionLl = null;
    target.activityBlchoosebookNum = null;
    target.activityBlchoosebookSearchEt = null;

    // Removing each listener keeps the views from calling onViewClicked on an activity whose
    // bindings are gone.
    view2131427367.setOnClickListener(null);
    view2131427367 = null;
    view2131427368.setOnClickListener(null);
    view2131427368 = null;
    view2131427371.setOnClickListener(null);
    view2131427371 = null;
    view2131427373.setOnClickListener(null);
    view2131427373 = null;
  }
}
