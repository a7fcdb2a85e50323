/*
 * Connects five views of PermissionActivity to its OnClick method and removes those links on
 * unbind. None of these views is stored in the activity; each is kept only in a field here, so
 * unbind can clear its listener. Every lookup is required, so the layout must contain all five
 * ids.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, where it marks the binding as already undone.
   */
  private PermissionActivity target;

  private View custardPuddingTvView;

  private View settingPowerTvView;

  private View settingTvView;

  private View custardView;

  private View settingLocationView;

  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.custard_pudding_tv, "method 'OnClick'");
    custardPuddingTvView = view;
    // Each listener passes the tapped view on, and OnClick tells the five apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_power_tv, "method 'OnClick'");
    settingPowerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'OnClick'");
    settingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custard, "method 'OnClick'");
    custardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_location, "method 'OnClick'");
    settingLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the activity, which the anonymous
    // listeners capture.
    custardPuddingTvView.setOnClickListener(null);
    custardPuddingTvView = null;
    settingPowerTvView.setOnClickListener(null);
    settingPowerTvView = null;
    settingTvView.setOnClickListener(null);
    settingTvView = null;
    custardView.setOnClickListener(null);
    custardView = null;
    settingLocationView.setOnClickListener(null);
    settingLocationView = null;
  }
}
