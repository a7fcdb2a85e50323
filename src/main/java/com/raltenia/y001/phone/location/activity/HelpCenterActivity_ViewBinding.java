/*
 * Binds HelpCenterActivity's four view fields through ButterKnife and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches a
 * given root. Each lookup throws if its id is missing or the view has another class, and the
 * message names the field. On unbind the target reference is cleared before the fields, so a
 * second call throws instead of running again.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.widget.BrowserView;
import com.raltenia.y001.phone.location.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'mHintLayout'", HintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_browser_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'mBrowserView'", BrowserView.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
    target.mBrowserView = null;
  }
}
