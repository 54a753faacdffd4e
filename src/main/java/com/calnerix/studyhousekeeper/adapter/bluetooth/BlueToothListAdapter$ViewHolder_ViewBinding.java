/*
 * Assigns a Bluetooth list row's name label and container layout to its ViewHolder by looking them
 * up under the row view. The constructor throws if either id is missing or has the wrong type, and
 * unbind nulls both fields.
 */
package com.calnerix.studyhousekeeper.adapter.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class BlueToothListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlueToothListAdapter.ViewHolder target;

  @UiThread
  public BlueToothListAdapter$ViewHolder_ViewBinding(BlueToothListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name_tv = Utils.findRequiredViewAsType(source, R.id.item_bluetoothlist_name, "field 'name_tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.item_bluetoothlist_ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothListAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.ll = null;
  }
}
