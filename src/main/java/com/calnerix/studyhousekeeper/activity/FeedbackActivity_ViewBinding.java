/*
 * Looks up FeedbackActivity's views under a root view, stores them in the activity's fields and
 * attaches the text and click listeners. unbind later undoes that work. The constructor must run
 * after the activity's layout is in place, because each required lookup throws when its id is
 * missing from the tree. Each view that gets a listener is also kept in a field here, so unbind
 * can detach that same listener.
 */
package com.calnerix.studyhousekeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnerix.studyhousekeeper.R;

/**
 * Binds FeedbackActivity's views, sends submit and call taps to onViewClicked and every text
 * change of the content to OnTextChanged.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private FeedbackActivity target;

  private View view2131427400;

  /**
   * Kept because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher view2131427400TextWatcher;

  private View view2131427402;

  private View view2131427403;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_feedback_content, "field 'content' and method 'OnTextChanged'");
    target.content = Utils.castView(view, R.id.activity_feedback_content, "field 'content'", EditText.class);
    view2131427400 = view;
    // Only onTextChanged forwards, with no arguments; it fires on each edit of content, including
    // text set from code.
    view2131427400TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131427400TextWatcher);
    target.length = Utils.findRequiredViewAsType(source, R.id.activity_feedback_length, "field 'length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_feedback_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.activity_feedback_submit, "field 'submit'", Button.class);
    view2131427402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submit and call both end in onViewClicked, so the handler must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.activity_feedback_call, "field 'call'", TextView.class);
    view2131427403 = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of touching fields that are
    // already cleared.
    this.target = null;

    target.content = null;
    target.length = null;
    target.submit = null;
    target.call = null;

    ((TextView) view2131427400).removeTextChangedListener(view2131427400TextWatcher);
    view2131427400TextWatcher = null;
    view2131427400 = null;
    view2131427402.setOnClickListener(null);
    view2131427402 = null;
    view2131427403.setOnClickListener(null);
    view2131427403 = null;
  }
}
