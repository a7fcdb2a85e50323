/*
 * Binds FriendSettingActivity's settings form. The constructor finds four inputs and the commit
 * button by id and assigns them to the activity's fields. It also routes clicks on the commit
 * button and on the relation row to the activity's OnClick, which tells them apart by view id. The
 * relation row has no field in the activity and is kept here only so unbind can remove its
 * listener. unbind clears the fields and both listeners, and it throws if it runs twice.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.fei.phone.widget.view.ClearEditText;
import com.raltenia.fei.phone.widget.view.RegexEditText;
import com.raltenia.y001.phone.location.R;

public class FriendSettingActivity_ViewBinding implements Unbinder {
  private FriendSettingActivity target;

  private View commitView;

  private View settingRelationLayoutView;

  @UiThread
  public FriendSettingActivity_ViewBinding(FriendSettingActivity target) {
    // The decor-view form needs the activity's layout already set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSettingActivity_ViewBinding(final FriendSettingActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'mName'", ClearEditText.class);
    target.setting_remark = Utils.findRequiredViewAsType(source, R.id.setting_remark, "field 'setting_remark'", ClearEditText.class);
    target.setting_relation = Utils.findRequiredViewAsType(source, R.id.setting_relation, "field 'setting_relation'", TextView.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", RegexEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mCommitView' and method 'OnClick'");
    // castView checks that the found view is an AppCompatButton and fails with the field
    // description if it is not.
    target.mCommitView = Utils.castView(view, R.id.btn_register_commit, "field 'mCommitView'", AppCompatButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The relation row is looked up only for its click, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.setting_relation_layout, "method 'OnClick'");
    settingRelationLayoutView = view;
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
    FriendSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.setting_remark = null;
    target.setting_relation = null;
    target.et_register_phone = null;
    target.mCommitView = null;

    // Both listeners capture the activity, so they are removed as well as the fields being set to
    // null.
    commitView.setOnClickListener(null);
    commitView = null;
    settingRelationLayoutView.setOnClickListener(null);
    settingRelationLayoutView = null;
  }
}
