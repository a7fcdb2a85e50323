/*
 * Builds the app-update dialog: setters fill the version and log text, setDownloadUrl stores the
 * link, and setForceUpdate decides whether the user may close it; the update button hands the link
 * to the system as a view intent.
 */
package com.raltenia.y001.phone.location.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;

/**
 * 升级对话框: the update button opens the download url; a forced update cannot be dismissed.
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private String mDownloadUrl;
        private boolean mForceUpdate;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_update);
            findViewById(R.id.tv_update_update).setOnClickListener(v -> {
                // setDownloadUrl must be called before this button is pressed, since the stored
                // link is parsed here.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
                // A forced update leaves the dialog open after the link opens, so it is still
                // showing when the user comes back.
                if (!mForceUpdate) {
                    dismiss();
                }
            });
            findViewById(R.id.tv_update_close).setOnClickListener(v -> dismiss());
        }

        public Builder setVersionName(String name) {
            ((TextView) findViewById(R.id.tv_update_name)).setText(name);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // Forcing hides the close button and turns off back-key cancel together; false
            // restores both.
            findViewById(R.id.tv_update_close).setVisibility(force ? View.GONE : View.VISIBLE);
            getDialog().setCancelable(!force);
            return this;
        }

        public Builder setUpdateLog(String text) {
            ((TextView) findViewById(R.id.tv_update_content)).setText(text);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }
    }
}
