/*
 * Binds FindMessageActivity's swipe list and refresh layout into its fields by id. unbind sets
 * both to null and throws if the binding was already cleared, so it can run only once.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FindMessageActivity_ViewBinding implements Unbinder {
  private FindMessageActivity target;

  @UiThread
  public FindMessageActivity_ViewBinding(FindMessageActivity target) {
    // Binding from the window's decor view needs the activity's layout set first, or the required
    // lookups fail and report the field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMessageActivity_ViewBinding(FindMessageActivity target, View source) {
    this.target = target;

    target.find_message_recycler = Utils.findRequiredViewAsType(source, R.id.find_message_recycler, "field 'find_message_recycler'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_message_recycler = null;
    target.mRefreshLayout = null;
  }
}
