/*
 * Binds the views of a SettingActivity. It finds five required views under a source view, stores
 * two of them in SettingBar fields on the activity, and sends clicks on all five to the activity's
 * OnClick through debounced listeners. Each view is also kept in a field of its own, so that
 * unbind can detach its listener later.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.fei.phone.widget.layout.SettingBar;
import com.raltenia.y001.phone.location.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and a later unbind call checks that null to detect a repeated
   * call.
   */
  private SettingActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View view504;

  private View view505;

  private View view506;

  private View view135;

  private View view90;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent. The view with id
    // sb_setting_language is stored in the field sb_setting_cache.
    view = Utils.findRequiredView(source, R.id.sb_setting_language, "field 'sb_setting_cache' and method 'OnClick'");
    target.sb_setting_cache = Utils.castView(view, R.id.sb_setting_language, "field 'sb_setting_cache'", SettingBar.class);
    view504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_update, "field 'sb_setting_update' and method 'OnClick'");
    target.sb_setting_update = Utils.castView(view, R.id.sb_setting_update, "field 'sb_setting_update'", SettingBar.class);
    view505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These last three views are bound for clicks only, so no field on the activity holds them.
    view = Utils.findRequiredView(source, R.id.sb_setting_agreement, "method 'OnClick'");
    view506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_user_agree_layout, "method 'OnClick'");
    view135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'OnClick'");
    view90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_setting_cache = null;
    target.sb_setting_update = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listeners.
    view504.setOnClickListener(null);
    view504 = null;
    view505.setOnClickListener(null);
    view505 = null;
    view506.setOnClickListener(null);
    view506 = null;
    view135.setOnClickListener(null);
    view135 = null;
    view90.setOnClickListener(null);
    view90 = null;
  }
}
