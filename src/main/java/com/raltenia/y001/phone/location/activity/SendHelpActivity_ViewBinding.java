/*
 * Binds SendHelpActivity's annotated fields to views in its layout, and sends clicks on
 * add_emergency, send_tip and send_help to the activity's OnClick method. Each required lookup
 * fails if its id is missing from the searched view tree. unbind clears the fields and listeners
 * again, and it can run only once.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltenia.y001.phone.location.R;

public class SendHelpActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private SendHelpActivity target;

    /**
     * Each view that receives a click listener is kept here so unbind can remove the listener
     * later.
     */
    private View view7f08004c;
    private View view7f08020e;
    private View view7f08020d;

    public SendHelpActivity_ViewBinding(SendHelpActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SendHelpActivity_ViewBinding(final SendHelpActivity target, View source) {
        this.target = target;

        View view;
        target.emergency_list_layout = Utils.findRequiredViewAsType(source, R.id.emergency_list_layout, "field 'emergency_list_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_emergency, "field 'add_emergency' and method 'OnClick'");
        target.add_emergency = Utils.castView(view, R.id.add_emergency, "field 'add_emergency'", TextView.class);
        view7f08004c = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current one is
        // handled, so a quick double tap triggers OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.emergency_contact_recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.send_tip, "field 'send_tip' and method 'OnClick'");
        target.send_tip = Utils.castView(view, R.id.send_tip, "field 'send_tip'", TextView.class);
        view7f08020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // send_help has no field in the activity, so only its listener is set and its view kept.
        view = Utils.findRequiredView(source, R.id.send_help, "method 'OnClick'");
        view7f08020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendHelpActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emergency_list_layout = null;
        target.add_emergency = null;
        target.mRecyclerView = null;
        target.send_tip = null;

        view7f08004c.setOnClickListener(null);
        view7f08004c = null;
        view7f08020e.setOnClickListener(null);
        view7f08020e = null;
        view7f08020d.setOnClickListener(null);
        view7f08020d = null;
    }
}
