/*
 * Binds four views of TeachOrderActivity to its fields by id and clears them again in unbind. The
 * one-argument constructor searches from the activity window's decor view, while the two-argument
 * form takes any root view.
 */
package com.calnerix.studyhousekeeper.activity.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class TeachOrderActivity_ViewBinding implements Unbinder {
  private TeachOrderActivity target;

  @UiThread
  public TeachOrderActivity_ViewBinding(TeachOrderActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachOrderActivity_ViewBinding(TeachOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is missing or
    // the view has another type, so a layout change breaks binding at once.
    target.wait_rb = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_wait, "field 'wait_rb'", RadioButton.class);
    target.already_rb = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_already, "field 'already_rb'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_rg, "field 'radiogroup'", RadioGroup.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.activity_teach_order_index, "field 'index'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachOrderActivity target = this.target;
    // A second unbind call throws because target has already been set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.wait_rb = null;
    target.already_rb = null;
    target.radiogroup = null;
    target.index = null;
  }
}
