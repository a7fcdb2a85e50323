/*
 * Wires AddConcernActivity to its layout: it finds the number field and routes clicks on
 * read_contacts and textView5 to OnClick, and unbind reverses each step.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class AddConcernActivity_ViewBinding implements Unbinder {

  private AddConcernActivity target;

  /**
   * Kept so unbind can detach the textView5 listener.
   */
  private View view2131231326;

  /**
   * Kept so unbind can detach the read_contacts listener.
   */
  private View view2131231193;

  public AddConcernActivity_ViewBinding(AddConcernActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddConcernActivity_ViewBinding(final AddConcernActivity target, View source) {
    this.target = target;

    View view;
    target.add_care_et = Utils.findRequiredViewAsType(source, R.id.add_care_et, "field 'add_care_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.read_contacts, "method 'OnClick'");
    view2131231193 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView5, "method 'OnClick'");
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddConcernActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_care_et = null;

    // Clearing the listeners drops the views' references to the activity.
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
  }
}
