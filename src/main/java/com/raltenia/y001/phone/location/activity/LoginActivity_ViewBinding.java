/*
 * Connects LoginActivity's fields and its OnClick handler to views in the login layout, and
 * reverses this in unbind. The constructor finds each required view and fails at once if the
 * layout lacks one. Three views are stored in fields and also get click listeners, two only get
 * listeners, and four are fields only. Every listener forwards to target.OnClick, which branches
 * on the view id. unbind may run once: it clears all seven fields and removes all five listeners.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps a clicked view, so unbind can remove its listener without another
   * lookup.
   */
  private View view7f08020f;

  private View view7f08004d;

  private View view7f080076;

  private View view7f080147;

  private View view7f08004e;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view, so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'login_phone'", EditText.class);
    target.login_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'OnClick'");
    // The view is found once and cast to TextView for the field, and the same instance gets the
    // click listener; a widget of another type in the layout fails here.
    target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
    view7f08020f = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_t_iv, "field 'agree_t_iv' and method 'OnClick'");
    target.agree_t_iv = Utils.castView(view, R.id.agree_t_iv, "field 'agree_t_iv'", ImageView.class);
    view7f08004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mCommitView' and method 'OnClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_register_commit, "field 'mCommitView'", AppCompatButton.class);
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mBlankView = Utils.findRequiredView(source, R.id.v_login_blank, "field 'mBlankView'");
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'mBodyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_close, "method 'OnClick'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'OnClick'");
    view7f08004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phone = null;
    target.login_code = null;
    target.mSendVerifyTv = null;
    target.agree_t_iv = null;
    target.mCommitView = null;
    target.mBlankView = null;
    target.mBodyLayout = null;

    // The anonymous listeners hold the activity, so removing them leaves the views no path back to
    // it after unbind.
    view7f08020f.setOnClickListener(null);
    view7f08020f = null;
    view7f08004d.setOnClickListener(null);
    view7f08004d = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f08004e.setOnClickListener(null);
    view7f08004e = null;
  }
}
