/*
 * Binds RelationActivity's two text views into its fields and routes taps on clear_cache_tv to
 * OnClick. unbind clears the fields and the listener and marks the binding as done, so calling it
 * twice throws.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class RelationActivity_ViewBinding implements Unbinder {
  private RelationActivity target;

  private View clearCacheTvView;

  public RelationActivity_ViewBinding(RelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelationActivity_ViewBinding(final RelationActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks an id, so both text views must exist.
    target.one_tv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'one_tv'", TextView.class);
    target.business_tv = Utils.findRequiredViewAsType(source, R.id.business_tv, "field 'business_tv'", TextView.class);
    // This view has only a click handler and no field in the activity, so it is held here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.clear_cache_tv, "method 'OnClick'");
    clearCacheTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the binding drops its own
    // reference.
    RelationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one_tv = null;
    target.business_tv = null;

    // Removing the listener releases the activity, which the anonymous listener captures.
    clearCacheTvView.setOnClickListener(null);
    clearCacheTvView = null;
  }
}
