/*
 * Binds MakeLabelActivity to its layout. From a root view it finds nine views, checks each against
 * its field's type and stores it. It gives seven views click listeners that all call the
 * activity's single Click(View) method, which has to tell them apart by the view it receives.
 * Three of those clickable views have no field in the activity, so this binder keeps its own
 * reference to every view it gave a listener. Construct it only after the layout is set, and call
 * unbind exactly once, because a second call throws.
 */
package com.calnerix.studyhousekeeper.activity.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnerix.studyhousekeeper.R;

public class MakeLabelActivity_ViewBinding implements Unbinder {
  private MakeLabelActivity target;

  /**
   * These seven fields hold the views that got click listeners, including the three the activity
   * has no field for, and they exist only so unbind can detach those listeners.
   */
  private View view2131493170;

  private View view2131493163;

  private View view2131493165;

  private View view2131493169;

  private View view2131493166;

  private View view2131493162;

  private View view2131493164;

  @UiThread
  public MakeLabelActivity_ViewBinding(MakeLabelActivity target) {
    // The window's decor view is the search root, so setContentView must already have run or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeLabelActivity_ViewBinding(final MakeLabelActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent or the
    // view has another type, rather than leaving the field null.
    target.labelPic = Utils.findRequiredViewAsType(source, R.id.activity_makelabel_pic, "field 'labelPic'", SimpleDraweeView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.activity_makelabel_name, "field 'bookName'", TextView.class);
    target.bookIsbn = Utils.findRequiredViewAsType(source, R.id.activity_makelabel_isbn, "field 'bookIsbn'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.activity_makelabel_sure, "field 'Sure_tv' and method 'Click'");
    target.Sure_tv = Utils.castView(view, R.id.activity_makelabel_sure, "field 'Sure_tv'", TextView.class);
    view2131493170 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_makelabel_num, "field 'num_tv' and method 'Click'");
    // num_tv is an EditText that also gets a click listener, so taps on the input reach Click too.
    target.num_tv = Utils.castView(view, R.id.activity_makelabel_num, "field 'num_tv'", EditText.class);
    view2131493163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_makelabel_machine_rl, "field 'machine_rl' and method 'Click'");
    target.machine_rl = Utils.castView(view, R.id.activity_makelabel_machine_rl, "field 'machine_rl'", RelativeLayout.class);
    view2131493165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.linked_rl = Utils.findRequiredViewAsType(source, R.id.activity_makelabel_machine_linked_rl, "field 'linked_rl'", RelativeLayout.class);
    target.linked_tv = Utils.findRequiredViewAsType(source, R.id.activity_makelabel_machine_linked_tv, "field 'linked_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_makelabel_machine_unlink, "field 'unlink' and method 'Click'");
    target.unlink = Utils.castView(view, R.id.activity_makelabel_machine_unlink, "field 'unlink'", TextView.class);
    view2131493169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // From here on, the views get a listener but no activity field, so their only reference lives
    // in this binder.
    view = Utils.findRequiredView(source, R.id.activity_makelabel_machine, "method 'Click'");
    view2131493166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_makelabel_jia, "method 'Click'");
    view2131493162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_makelabel_jian, "method 'Click'");
    view2131493164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeLabelActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its old view hierarchy after
    // unbinding.
    target.labelPic = null;
    target.bookName = null;
    target.bookIsbn = null;
    target.Sure_tv = null;
    target.num_tv = null;
    target.machine_rl = null;
    target.linked_rl = null;
    target.linked_tv = null;
    target.unlink = null;

    // Each listener captures the activity through the final target parameter, so removing it
    // breaks the reference each view would otherwise keep to the activity.
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493163.setOnClickListener(null);
    view2131493163 = null;
    view2131493165.setOnClickListener(null);
    view2131493165 = null;
    view2131493169.setOnClickListener(null);
    view2131493169 = null;
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493162.setOnClickListener(null);
    view2131493162 = null;
    view2131493164.setOnClickListener(null);
    view2131493164 = null;
  }
}
