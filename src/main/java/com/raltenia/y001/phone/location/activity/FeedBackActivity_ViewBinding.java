/*
 * Binds a FeedBackActivity's views from its layout. The constructor finds the views with ids
 * input_et2, count_tv2, mobile_et and submit_feed, checks each has the expected type, stores them
 * in the activity's fields, and routes clicks on submit_feed to the activity's OnClick. unbind
 * undoes all of this and can run only once for each binding.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View submitFeedView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searching the window's decor view means the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et2, "field 'mInputEt'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv2, "field 'mCountTv'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_feed, "field 'submit_feed' and method 'OnClick'");
    target.submit_feed = Utils.castView(view, R.id.submit_feed, "field 'submit_feed'", TextView.class);
    submitFeedView = view;
    // DebouncingOnClickListener keeps a quick double tap from calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEt = null;
    target.mCountTv = null;
    target.mPhone = null;
    target.submit_feed = null;

    // The click listener captures the activity, so it is removed before the view reference is
    // dropped.
    submitFeedView.setOnClickListener(null);
    submitFeedView = null;
  }
}
