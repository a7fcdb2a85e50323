/*
 * Connects AlertSettingActivity's fields to its layout views: a map view, a seek bar and its
 * label, a name input, layout containers, an image, a title, and two switches with their labels.
 * Clicks on dialog_location and btn_register_commit both go to the activity's OnClick, which tells
 * them apart by view id. unbind clears every field and then both listeners.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.raltenia.fei.phone.widget.view.ClearEditText;
import com.raltenia.fei.phone.widget.view.SwitchButton;
import com.raltenia.y001.phone.location.R;

public class AlertSettingActivity_ViewBinding implements Unbinder {

  private AlertSettingActivity target;

  /**
   * Kept for unbind; dialog_location is both a field and a click target.
   */
  private View view2131230902;

  /**
   * btn_register_commit has a listener but no field, so this is the only reference unbind has to
   * it.
   */
  private View view2131230838;

  public AlertSettingActivity_ViewBinding(AlertSettingActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlertSettingActivity_ViewBinding(final AlertSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so layout mismatches show up at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.file_details_seek = Utils.findRequiredViewAsType(source, R.id.file_details_seek, "field 'file_details_seek'", SeekBar.class);
    // Found once as a plain View so that the same instance gets both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.dialog_location, "field 'dialog_location' and method 'OnClick'");
    target.dialog_location = Utils.castView(view, R.id.dialog_location, "field 'dialog_location'", TextView.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.setting_name = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'setting_name'", ClearEditText.class);
    target.alert_top_layout = Utils.findRequiredViewAsType(source, R.id.alert_top_layout, "field 'alert_top_layout'", LinearLayout.class);
    // save_layout is stored as a plain View, so no type check is made.
    target.save_layout = Utils.findRequiredView(source, R.id.save_layout, "field 'save_layout'");
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.title_type = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'title_type'", TextView.class);
    target.sb_find_switch = Utils.findRequiredViewAsType(source, R.id.sb_find_switch, "field 'sb_find_switch'", SwitchButton.class);
    target.sb_leave_switch = Utils.findRequiredViewAsType(source, R.id.sb_leave_switch, "field 'sb_leave_switch'", SwitchButton.class);
    target.sb_find_switch_tv = Utils.findRequiredViewAsType(source, R.id.sb_find_switch_tv, "field 'sb_find_switch_tv'", TextView.class);
    target.sb_leave_switch_tv = Utils.findRequiredViewAsType(source, R.id.sb_leave_switch_tv, "field 'sb_leave_switch_tv'", TextView.class);
    target.seek_tv = Utils.findRequiredViewAsType(source, R.id.seek_tv, "field 'seek_tv'", TextView.class);
    // This button is bound only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "method 'OnClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertSettingActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.file_details_seek = null;
    target.dialog_location = null;
    target.setting_name = null;
    target.alert_top_layout = null;
    target.save_layout = null;
    target.imageView3 = null;
    target.title_type = null;
    target.sb_find_switch = null;
    target.sb_leave_switch = null;
    target.sb_find_switch_tv = null;
    target.sb_leave_switch_tv = null;
    target.seek_tv = null;

    // Listeners are removed after the fields so the views no longer hold the activity.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
