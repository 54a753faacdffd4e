/*
 * Looks up OrderListActivity's radio buttons, radio group, indicator image and pager by id, stores
 * them in its fields and routes the two radio buttons' clicks to its handler methods; unbind
 * undoes all of it. Each lookup through Utils throws, naming the field, when the id is absent or
 * the view has another type.
 */
package com.calnerix.studyhousekeeper.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View borrowRbView;
  private View returnRbView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the decor view as the search root, so the content view must be set first, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_orderlist_borrow, "field 'borrow_rb' and method 'onBorrow_rbClicked'");
    target.borrow_rb = Utils.castView(view, R.id.activity_orderlist_borrow, "field 'borrow_rb'", RadioButton.class);
    // Kept so unbind can detach the click listener.
    borrowRbView = view;
    // performClick calls on this button, such as the ones made by the page listener, also reach
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBorrow_rbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_orderlist_return, "field 'return_rb' and method 'onReturn_rbClicked'");
    target.return_rb = Utils.castView(view, R.id.activity_orderlist_return, "field 'return_rb'", RadioButton.class);
    returnRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturn_rbClicked();
      }
    });
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.activity_orderlist_rg, "field 'radiogroup'", RadioGroup.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.activity_orderlist_index, "field 'index'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_orderlist_vp, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call throws; target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.borrow_rb = null;
    target.return_rb = null;
    target.radiogroup = null;
    target.index = null;
    target.viewpager = null;

    // Listeners are removed so the views stop holding the activity through them.
    borrowRbView.setOnClickListener(null);
    borrowRbView = null;
    returnRbView.setOnClickListener(null);
    returnRbView = null;
  }
}
