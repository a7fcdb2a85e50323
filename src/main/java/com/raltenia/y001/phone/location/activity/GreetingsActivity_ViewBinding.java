/*
 * Binds GreetingsActivity's recycler field through ButterKnife and clears it again. The
 * one-argument constructor searches the activity's decor view, and the other searches any root
 * passed in. Lookup throws if the id is missing or not a RecyclerView. Unbind works once; a second
 * call throws.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class GreetingsActivity_ViewBinding implements Unbinder {
  private GreetingsActivity target;

  public GreetingsActivity_ViewBinding(GreetingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GreetingsActivity_ViewBinding(GreetingsActivity target, View source) {
    this.target = target;

    target.greetings_recycler = Utils.findRequiredViewAsType(source, R.id.greetings_recycler, "field 'greetings_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GreetingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greetings_recycler = null;
  }
}
