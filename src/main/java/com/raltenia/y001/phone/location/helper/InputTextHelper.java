/*
 * Keeps a submit-style view enabled only while all watched text views hold text: the builder
 * collects the views and the main view, build registers one shared helper as the text watcher of
 * each, and every edit re-checks all of them.
 */
package com.raltenia.y001.phone.location.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the main view only while every added text view holds text.
 */
public final class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews;
    private final View mMain;

    private InputTextHelper(List<TextView> views, View main) {
        mViews = views;
        mMain = main;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    private void update() {
        // Starts enabled and stops at the first empty view; with no views added, the main view
        // ends up enabled.
        boolean enabled = true;
        for (TextView view : mViews) {
            if (TextUtils.isEmpty(view.getText())) {
                enabled = false;
                break;
            }
        }
        mMain.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change hook re-checks, once the text is final; the other two hooks are
        // empty.
        update();
    }

    public static final class Builder {

        private final List<TextView> mViews = new ArrayList<>();
        private View mMain;

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View main) {
            mMain = main;
            return this;
        }

        public InputTextHelper build() {
            // One helper instance watches every view, so an edit in any field re-checks them all.
            InputTextHelper helper = new InputTextHelper(mViews, mMain);
            for (TextView view : mViews) {
                view.addTextChangedListener(helper);
            }
            // Sets the starting state at once, so the main view is disabled before any typing if a
            // field starts empty.
            helper.update();
            return helper;
        }
    }
}
