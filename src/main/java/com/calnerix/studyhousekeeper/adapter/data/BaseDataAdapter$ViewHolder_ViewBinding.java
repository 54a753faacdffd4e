/*
 * Connects a BaseDataAdapter.ViewHolder to the three views of one data row and clears them again
 * on unbind. The lookups and the clearing must cover the same fields.
 */
package com.calnerix.studyhousekeeper.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class BaseDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseDataAdapter.ViewHolder target;

  @UiThread
  public BaseDataAdapter$ViewHolder_ViewBinding(BaseDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is not in the row or the view is not of the given class.
    target.num = Utils.findRequiredViewAsType(source, R.id.item_data_survey_num, "field 'num'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_data_survey_title, "field 'title'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.item_data_survey_ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.title = null;
    target.ll = null;
  }
}
