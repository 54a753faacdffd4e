/*
 * Assigns the nine @BindView fields of FindPasswordActivity from views looked up by id, and
 * unbind() clears them again. The one-argument constructor searches the activity's decor view, so
 * it must run after setContentView. The two-argument form searches any given root.
 */
package com.calnerix.studyhousekeeper.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.view.NoScrollViewPager;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source. The AsType variants also cast the view to the given class.
    target.leftLine1 = Utils.findRequiredView(source, R.id.left_line_1, "field 'leftLine1'");
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number_1, "field 'number1'", TextView.class);
    target.rightLine1 = Utils.findRequiredView(source, R.id.right_line_1, "field 'rightLine1'");
    target.leftLine2 = Utils.findRequiredView(source, R.id.left_line_2, "field 'leftLine2'");
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'number2'", TextView.class);
    target.rightLine2 = Utils.findRequiredView(source, R.id.right_line_2, "field 'rightLine2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", NoScrollViewPager.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; views that initViewPage looked up by hand keep their
    // references.
    target.leftLine1 = null;
    target.number1 = null;
    target.rightLine1 = null;
    target.leftLine2 = null;
    target.number2 = null;
    target.rightLine2 = null;
    target.viewPager = null;
    target.text1 = null;
    target.text2 = null;
  }
}
