/*
 * Binds the feedback history list. The constructor finds the RecyclerView with id
 * feed_back_msg_recycler and stores it in the activity's recyclerView field. unbind clears that
 * field and throws if the binding was already cleared.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class FeedBackMsgActivity_ViewBinding implements Unbinder {
  private FeedBackMsgActivity target;

  @UiThread
  public FeedBackMsgActivity_ViewBinding(FeedBackMsgActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackMsgActivity_ViewBinding(FeedBackMsgActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_back_msg_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
