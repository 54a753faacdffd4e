/*
 * Finds the single label text view of a main-screen label row and stores it on the holder. unbind
 * clears that field and the stored holder, and calling it twice throws IllegalStateException.
 */
package com.calnerix.studyhousekeeper.adapter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class MainLabelJaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainLabelJaveAdapter.ViewHolder target;

  @UiThread
  public MainLabelJaveAdapter$ViewHolder_ViewBinding(MainLabelJaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainLableName = Utils.findRequiredViewAsType(source, R.id.main_lable_name, "field 'mainLableName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainLabelJaveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mainLableName = null;
  }
}
