/*
 * Builds a half-screen dialog where the user picks a region through a nested AddressDialog and
 * types an address, then reports the result to a listener. The Builder constructor wires clicks on
 * three views, and onClick routes each click by view identity. The cancel view dismisses the
 * dialog and calls onCancel. The confirm view dismisses it and calls onSelected with the region
 * label text, the typed address and the stored city. The region label opens AddressDialog, whose
 * choice fills the label and the city field. With no listener set, results are dropped after
 * dismissal.
 */
package com.raltenia.y001.phone.location.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.fei.phone.widget.view.ClearEditText;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.aop.SingleClick;

public class AlertSettingDialog {

    /**
     * onCancel has an empty default, so implementers may handle only onSelected.
     */
    public interface OnListener {
        void onSelected(BaseDialog dialog, String area, String address, String city);
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements Runnable
            , BaseDialog.OnShowListener
            , BaseDialog.OnDismissListener {

        private AppCompatTextView mCloseView;
        private TextView iv_address_confirm;
        TextView select_tv;
        private ClearEditText setting_name;
        /**
         * Holds the city from the last AddressDialog choice. It stays null until the user picks a
         * region, so onSelected can receive a null city.
         */
        String citys;

        private OnListener mListener;
        Activity activity;

        public Builder(Activity activity) {
            super(activity);

            this.activity = activity;
            setContentView(R.layout.location_dialog);

            // Dialog takes half of the screen height
            DisplayMetrics dm = new DisplayMetrics();
            // For example, a 1920-pixel-high display yields a 960-pixel dialog. Integer division
            // drops the half pixel on odd heights.
            getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(dm);
            setHeight(dm.heightPixels / 2);

            mCloseView = findViewById(R.id.iv_address_cancel);
            iv_address_confirm=findViewById(R.id.iv_address_confirm);
            select_tv=findViewById(R.id.select_tv);
            setting_name=findViewById(R.id.setting_name);

            // Routes clicks on these three views to onClick, which tells them apart by reference.
            setOnClickListener(mCloseView,iv_address_confirm,select_tv);

        }


        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
        }

        @Override
        public void onShow(BaseDialog dialog) {
        }

        @SingleClick
        @Override
        public void onClick( View view) {
              if(view==mCloseView){
                  dismiss();
                  OnListener listener = mListener;
                  if (listener != null) {
                      listener.onCancel(getDialog());
                  }
                  return;
              }
              if(view==iv_address_confirm){
                  dismiss();
                  OnListener listener = mListener;
                  if (listener != null) {
                      // If no region was picked, area is whatever text the layout gives the label
                      // initially.
                      listener.onSelected(getDialog(), select_tv.getText().toString(),setting_name.getText().toString(),citys);
                  }
                  return;
              }
              if(view==select_tv){
                  new AddressDialog.Builder(activity)
                          .setTitle(getString(R.string.address_title))
                          .setListener(new AddressDialog.OnListener() {

                              @Override
                              public void onSelected(BaseDialog dialog, String province, String city, String area) {
                                  // Parts are joined with no separator, so city is kept separately
                                  // because it cannot be split back out of the label text.
                                  select_tv.setText(province+city+area);
                                  citys=city;
                                  dialog.dismiss();
                              }

                              @Override
                              public void onCancel(BaseDialog dialog) {
                                  dialog.dismiss();
                              }
                          }).show();
              }
        }

        @Override
        public void run() {
            // Skips dismissing when the dialog is already closed, so run has no effect after the
            // user closes it.
            if (isShowing()) {
                dismiss();
            }
        }
    }

}
