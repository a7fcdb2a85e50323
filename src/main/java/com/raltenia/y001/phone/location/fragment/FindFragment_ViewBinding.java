/*
 * Connects FindFragment's five view fields and three click targets to an inflated layout, and
 * undoes this in unbind. The constructor looks up each view by id and assigns it to the fragment.
 * The three clickable views get listeners that forward to the fragment's OnClick, which switches
 * on the view id. unbind may be called only once.
 */
package com.raltenia.y001.phone.location.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View titleLayoutRightView;
  private View imageViewView;
  private View home110View;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type, instead of
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.find_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.title_tv_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    target.home_time_tv = Utils.findRequiredViewAsType(source, R.id.home_time_tv, "field 'home_time_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'OnClick'");
    titleLayoutRightView = view;
    // The debouncing listener drops clicks that come in too quickly, so a double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "method 'OnClick'");
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_110, "method 'OnClick'");
    home110View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title_tv_right = null;
    target.home_time_tv = null;
    target.location_tv = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from keeping the fragment alive through their
    // callbacks.
    titleLayoutRightView.setOnClickListener(null);
    titleLayoutRightView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    home110View.setOnClickListener(null);
    home110View = null;
  }
}
