/*
 * Binds OpenMembersActivity's views and click handlers, and later undoes both. The one-argument
 * constructor uses the activity's decor view as the root. The two-argument constructor finds each
 * required view by id, stores content_rv, mWxChatLayout, vip_type and mAlipayLayout in the
 * activity, and routes clicks on the two payment rows, the pay label and the back button to
 * OnClick. Each clickable view is also kept in a field here, so unbind can remove its listener.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class OpenMembersActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second call to unbind then throws.
   */
  private OpenMembersActivity target;

  private View wechatRlView;

  private View vipTypeView;

  private View alipayRlView;

  private View titleLayoutBackView;

  public OpenMembersActivity_ViewBinding(OpenMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMembersActivity_ViewBinding(final OpenMembersActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout, so every bound id must
    // exist.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wechat_rl, "field 'mWxChatLayout' and method 'OnClick'");
    target.mWxChatLayout = view;
    wechatRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_type, "field 'vip_type' and method 'OnClick'");
    // castView checks that the found view is a TextView before storing it.
    target.vip_type = Utils.castView(view, R.id.vip_type, "field 'vip_type'", TextView.class);
    vipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_rl, "field 'mAlipayLayout' and method 'OnClick'");
    target.mAlipayLayout = Utils.castView(view, R.id.alipay_rl, "field 'mAlipayLayout'", RelativeLayout.class);
    alipayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button gets a click handler but has no field in the activity.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    titleLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local, so its fields can still be cleared after this.target is set to
    // null.
    OpenMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first, then the listeners, whose anonymous classes hold
    // the activity.
    target.content_rv = null;
    target.mWxChatLayout = null;
    target.vip_type = null;
    target.mAlipayLayout = null;

    wechatRlView.setOnClickListener(null);
    wechatRlView = null;
    vipTypeView.setOnClickListener(null);
    vipTypeView = null;
    alipayRlView.setOnClickListener(null);
    alipayRlView = null;
    titleLayoutBackView.setOnClickListener(null);
    titleLayoutBackView = null;
  }
}
