/*
 * Butter Knife binding for VipMoneyRecyclerAdapter.MyViewHolder. The constructor finds each of the
 * holder's seven annotated views under the given root view and assigns it to the matching field.
 * unbind clears those fields so the holder no longer refers to the views.
 */
package com.raltenia.y001.phone.location.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class VipMoneyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VipMoneyRecyclerAdapter.MyViewHolder target;

  public VipMoneyRecyclerAdapter$MyViewHolder_ViewBinding(
      VipMoneyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the row, naming
    // the quoted field in the message. The typed variant also fails if the view has a different
    // type. A layout without one of these ids therefore fails when the holder is created, not
    // later during a bind.
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mType'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.mContentLl = Utils.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.money_layout = Utils.findRequiredView(source, R.id.money_layout, "field 'money_layout'");
    target.item_preferential = Utils.findRequiredViewAsType(source, R.id.item_preferential, "field 'item_preferential'", TextView.class);
    target.item_couple = Utils.findRequiredViewAsType(source, R.id.item_couple, "field 'item_couple'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: target is read and then nulled, so a second call sees null and
    // throws IllegalStateException.
    VipMoneyRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.money = null;
    target.mContentLl = null;
    target.imageView = null;
    target.money_layout = null;
    target.item_preferential = null;
    target.item_couple = null;
  }
}
