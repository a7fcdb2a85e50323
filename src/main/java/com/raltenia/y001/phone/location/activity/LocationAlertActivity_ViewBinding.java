/*
 * Connects LocationAlertActivity's recycler field and its OnClick handler to views in the
 * activity's layout, and undoes that link in unbind. The constructor looks up each required view
 * and fails at once if an id is missing from the layout. Both click targets forward to the same
 * target.OnClick, which tells them apart by view id.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LocationAlertActivity_ViewBinding implements Unbinder {
  private LocationAlertActivity target;

  private View view7f080143;

  private View view7f080142;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout.
   */
  public LocationAlertActivity_ViewBinding(LocationAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationAlertActivity_ViewBinding(final LocationAlertActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recycler, "field 'mRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.location_alert_home_layout, "method 'OnClick'");
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_add_iv, "method 'OnClick'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationAlertActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
  }
}
