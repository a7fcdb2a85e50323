/*
 * Butter Knife binding for HistoricalTrackActivity: the constructor finds each view by id, stores
 * it in the activity's fields and routes clicks on the back, start, end and query views to the
 * activity's OnClick. It keeps the clickable views so that unbind can detach their listeners and
 * null every field it set.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.raltenia.y001.phone.location.R;

public class HistoricalTrackActivity_ViewBinding implements Unbinder {
  private HistoricalTrackActivity target;

  private View startTimeView;

  private View endTimeView;

  private View backView;

  private View examineTrackView;

  public HistoricalTrackActivity_ViewBinding(HistoricalTrackActivity target) {
    // Without a given root, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalTrackActivity_ViewBinding(final HistoricalTrackActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the message names the field.
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.activity_track_search_map, "field 'textureMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'start_time_tv' and method 'OnClick'");
    target.start_time_tv = Utils.castView(view, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener drops a repeated click that comes too soon after the first, so one
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'end_time_tv' and method 'OnClick'");
    target.end_time_tv = Utils.castView(view, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Bound as a field only, with no click handler.
    target.home_time_tv = Utils.findRequiredViewAsType(source, R.id.home_time_tv, "field 'home_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_track_iv, "method 'OnClick'");
    examineTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoricalTrackActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureMapView = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.home_time_tv = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    examineTrackView.setOnClickListener(null);
    examineTrackView = null;
  }
}
