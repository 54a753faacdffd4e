/*
 * Fills BusinessOrderActivity's four annotated view fields from a root view, and clears them in
 * unbind. No click listeners are wired here.
 */
package com.calnerix.studyhousekeeper.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class BusinessOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the check against unbinding twice.
   */
  private BusinessOrderActivity target;

  @UiThread
  public BusinessOrderActivity_ViewBinding(BusinessOrderActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessOrderActivity_ViewBinding(BusinessOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the view is missing or has a
    // different type.
    target.uncertain_rb = Utils.findRequiredViewAsType(source, R.id.activity_business_order_uncertain, "field 'uncertain_rb'", RadioButton.class);
    target.all_rb = Utils.findRequiredViewAsType(source, R.id.activity_business_order_all, "field 'all_rb'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.activity_business_order_rg, "field 'radiogroup'", RadioGroup.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.activity_business_order_index, "field 'index'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uncertain_rb = null;
    target.all_rb = null;
    target.radiogroup = null;
    target.index = null;
  }
}
