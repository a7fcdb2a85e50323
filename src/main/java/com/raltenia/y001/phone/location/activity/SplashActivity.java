/*
 * Shows the splash screen and registers the device with the server before moving on. initView
 * reads a device id. initData then posts the encrypted device details to the activate endpoint,
 * and on success stores the returned user info in MyApplication and the user id in shared
 * preferences. For six channel ids, while the stored dialog value is 0, it shows a full-window
 * agreement dialog with clickable agreement and privacy links. In every other case it opens
 * MainActivity after one second. Each failed request schedules another attempt three seconds
 * later.
 */
package com.raltenia.y001.phone.location.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.ChatApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.raltenia.y001.phone.location.other.RomUtils;
import com.raltenia.y001.phone.location.other.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashActivity extends MyActivity {

    /**
     * initView fills this and initData sends it, so it stays null unless initView has run first.
     */
    String deviceNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        deviceNumber = SystemUtil.getOnlyOneId(getApplicationContext());
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // inviteCode is sent as a single space, and userId is whatever was last saved in
        // preferences.
        map.put("brand", RomUtils.getRomInfo().getName());
        map.put("deviceNumber", deviceNumber);
        map.put("phoneModel", SystemUtil.getSystemModel());
        map.put("inviteCode", " ");
        map.put("phoneType", "Android");
        map.put("systemVersion", Build.VERSION.RELEASE);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        // ParamUtil.getParam turns the map into one string. RUtil.publicEncrypt encrypts it, and
        // the result is sent as the raw body with a text/html UTF-8 content type.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("activate"))
                .body(body).request(new HttpCallback<HttpData<UserInfoBean>>(this) {
            @Override
            public void onSucceed(HttpData<UserInfoBean> data) {
                // The user info and IsVip flag are static state. FindAdapter and
                // FindMessageAdapter read the base URL from userInfoBean when they load images.
                // IsVip is true only when isVip equals 1.
                MyApplication.userInfoBean = data.getData();
                MyApplication.IsVip = data.getData().getIsVip() == 1;
                SharedPreferenceHelper.saveUserID(SplashActivity.this, data.getData().getUserId() + "");
                // Only a stored value of 0 can lead to the agreement dialog. The dialog's OK
                // button stores 1.
                if (SharedPreferenceHelper.getDialog() == 0) {
                    // Only these six channel ids show the dialog. Any other channel, and any
                    // stored value other than 0, goes to MainActivity after 1000 ms.
                    if (ChatApi.channelid.equals("2005") || ChatApi.channelid.equals("2006") ||
                            ChatApi.channelid.equals("2007") || ChatApi.channelid.equals("2013") || ChatApi.channelid.equals("2010")
                            || ChatApi.channelid.equals("2001")) {
                        showAgreementDialog();

                    } else {
                        // postDelayed on the decor view runs goToMainActivity on the main thread
                        // one second later.
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        }, 1000);
                    }
                } else {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    }, 1000);
                }


            }

            @Override
            public void onFail(Exception e) {
                // The current global request headers are logged before the base class handles the
                // failure.
                EasyLog.print(EasyConfig.getInstance().getHeaders().toString());
                super.onFail(e);
                // Activation is tried again after three seconds, so the splash moves on once the
                // server answers.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This reruns the whole activation with the same deviceNumber. Every
                        // failure schedules exactly one more attempt.
                        initData();
                    }
                }, 3000);
            }
        });

    }

    /**
     * Calling finish removes the splash, so pressing Back in MainActivity does not return here.
     */
    private void goToMainActivity() {
        startActivity(MainActivity.class);
        finish();
    }

    @NonNull
    @Override
    protected ImmersionBar createStatusBarConfig() {
        // This hides the status and navigation bars on top of the base bar configuration.
        return super.createStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    /**
     * Builds the dialog from set_gold_alert_item2 and turns the first and last 《…》 pairs in its
     * content_tv text into red links.
     */
    private void showAgreementDialog() {
        Dialog agreementDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        agreementDialog.setContentView(inflater.inflate(R.layout.set_gold_alert_item2, null));
        TextView textView = agreementDialog.findViewById(R.id.content_tv);
        SpannableString spanableInfo = new SpannableString(textView.getText().toString());
        // Both ends come from indexOf on the current text, so the text must contain 《 and 》. A
        // missing bracket gives -1, which setSpan rejects. For example, in "read 《A》 and 《B》" the
        // first span covers 5..8.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.RED), textView.getText().toString().indexOf("《"), textView.getText().toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens HelpCenterActivity with the bundled user agreement page. Both branches pass the
        // same url and title.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getApplicationContext(), HelpCenterActivity.class);

                if (ChatApi.channelid.equals("2002")) {
                    intent.putExtra("url", "file:///android_asset/user_agreement.html");
                    intent.putExtra("title", "用户协议");
                } else {
                    intent.putExtra("url", "file:///android_asset/user_agreement.html");
                    intent.putExtra("title", "用户协议");
                }


                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                // Skipping the super call avoids the default link color and underline, so the red
                // from the ForegroundColorSpan stays.
                ds.setUnderlineText(false);
            }
        }, textView.getText().toString().indexOf("《"), textView.getText().toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // lastIndexOf picks the final pair. If the text holds only one pair, both the agreement
        // span and the privacy span land on it.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.RED), textView.getText().toString().lastIndexOf("《"), textView.getText().toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getApplicationContext(), HelpCenterActivity.class);

                // Channel 2010 gets xiaoBinPrivacy3.html. Every other channel gets
                // xiaoBinPrivacy.html.
                if (ChatApi.channelid.equals("2010")) {
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy3.html");
                    intent.putExtra("title", "隐私政策");
                } else if (ChatApi.channelid.equals("2002")) {
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy.html");
                    intent.putExtra("title", "隐私政策");

                } else {
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy.html");
                    intent.putExtra("title", "隐私政策");
                }


                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setUnderlineText(false);
            }
        }, textView.getText().toString().lastIndexOf("《"), textView.getText().toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight keeps a pressed link from showing a colored background.
        textView.setHighlightColor(getResources().getColor(R.color.transparent));
        textView.setText(spanableInfo);
        // LinkMovementMethod is what lets the ClickableSpans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        TextView textView1 = agreementDialog.findViewById(R.id.content_tv1);
        // The extra text content_tv1 is made visible only for channel 2010. Otherwise it keeps the
        // visibility set in the layout.
        if(ChatApi.channelid.equals("2010")){
            textView1.setVisibility(View.VISIBLE);
        }
        agreementDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the splash without saving anything, so the stored value stays
                // as it was and the next successful activation shows the dialog again.
                finish();
                agreementDialog.dismiss();
            }
        });

        agreementDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing 1 makes later activations skip the dialog. After accepting, MainActivity
                // opens after three seconds rather than one.
                SharedPreferenceHelper.saveDialog(SplashActivity.this, 1);
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 3000);
                agreementDialog.dismiss();
            }
        });

        Window window = agreementDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Together with the transparent background below, the dialog fills the window.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        agreementDialog.setCancelable(false);
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.show();
    }
}
