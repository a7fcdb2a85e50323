/*
 * Runs the settings screen: a version label, the current cache size, and entries to check for
 * updates, clear the cache, open the privacy and user agreement pages, and log out. Cache clearing
 * runs on a worker thread and reports back through MyHandler, which calls clearDone only while the
 * activity still exists. The update check posts the user id to version/set and, depending on the
 * returned status, shows an UpdateDialog or a no-update toast. Logout stores the user id "0",
 * opens login and posts an ExitEvent before finishing.
 */
package com.raltenia.y001.phone.location.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.widget.layout.SettingBar;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.UpdateBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.dialog.UpdateDialog;
import com.raltenia.y001.phone.location.event.ExitEvent;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.ChatApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.MyDataCleanManager;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.raltenia.y001.phone.location.other.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 设置界面
 */
public class SettingActivity extends MyActivity {

    @BindView(R.id.sb_setting_update)
    SettingBar sb_setting_update;
    /**
     * Bound to the sb_setting_language view; this screen shows the cache size on it, and clicking
     * it clears the cache.
     */
    @BindView(R.id.sb_setting_language)
    SettingBar sb_setting_cache;

    /**
     * Created with the activity on the main thread, so its messages are handled there and
     * clearDone can safely update views.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * The message code sent by clearAppCache; handleMessage does not check it and treats any
     * message as done.
     */
    private final int DONE = 1;
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished activity in memory; once
         * the activity is gone, the callback is skipped.
         */
        private WeakReference<SettingActivity> mSettingActivityWeakReference;

        MyHandler(SettingActivity activity) {
            mSettingActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = mSettingActivityWeakReference.get();
            if (activity != null) {
                activity.clearDone();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        String versionName = "1.0.0";
        if (!TextUtils.isEmpty(versionName)) {
            sb_setting_update.getRightView().setText(versionName);
        }

        // If the size cannot be read, the bar keeps its layout text and visibility, and the error
        // is only printed.
        try {
            String cache = MyDataCleanManager.getTotalCacheSize(getApplicationContext());
            sb_setting_cache.getRightView().setText(cache);
            sb_setting_cache.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.sb_setting_update, R.id.sb_setting_language, R.id.private_user_agree_layout, R.id.sb_setting_agreement,R.id.login_out})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_update:
                UpdateApp();
                break;
            case R.id.sb_setting_language:
                clearAppCache();
                break;
            case R.id.sb_setting_agreement:

                // Channel "2010" opens a different privacy page from the app's assets, and every
                // other channel opens the default one.
                if (ChatApi.channelid.equals("2010")){
                    HelpCenterActivity.start(SettingActivity.this, "file:///android_asset/xiaoBinPrivacy3.html");
                }else {
                    HelpCenterActivity.start(SettingActivity.this, "file:///android_asset/xiaoBinPrivacy.html");
                }

                break;
            case R.id.private_user_agree_layout:
                HelpCenterActivity.start(SettingActivity.this, "file:///android_asset/user_agreement.html");
                break;
            case R.id.login_out:
                //退出登录
                SharedPreferenceHelper.saveUserID(this,"0");
                startActivity(LoginActivity.class);
                // Posted on the default EventBus so any subscriber can react to the logout; finish
                // then closes this screen after login has been started.
                EventBus.getDefault().post(new ExitEvent(true));
                finish();
                break;
        }
    }

    private void UpdateApp() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId",  SharedPreferenceHelper.getUserID(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi( "version/set"))
                .body(requestBody)
                .request(new HttpCallback<HttpData<UpdateBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UpdateBean> result) {
                        // Status 1 offers an optional update and status 2 a forced one, because
                        // setForceUpdate receives true for any status other than 1 (2 != 1). Any
                        // other status counts as up to date.
                        if (result.getData().getVerStatus()==1||result.getData().getVerStatus()==2){
                            new UpdateDialog.Builder(SettingActivity.this)
                                    // 版本名
                                    .setVersionName(result.getData().getVersion())
                                    // 是否强制更新
                                    .setForceUpdate(result.getData().getVerStatus() != 1)
                                    // 更新日志
                                    .setUpdateLog(result.getData().getDesc())
                                    // 下载 url
                                    .setDownloadUrl(result.getData().getDownUrl())
                                    .show();
                        }else {
                            toast(R.string.update_no_update);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }


    /**
     * 清理缓存
     */
    public void clearAppCache() {
        // Clearing runs off the main thread. The handler message is sent only if clearAllCache
        // returns without throwing, so a failure leaves the cache label unchanged.
        new Thread() {
            @Override
            public void run() {
                try {
                    MyDataCleanManager.clearAllCache(SettingActivity.this.getApplicationContext());
                    mHandler.sendEmptyMessage(DONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 清理完成
     */
    private void clearDone() {

        // Sets the label to a zero size directly instead of measuring the cache again.
        sb_setting_cache.getRightView().setText("0.0Byte");
        ToastUtil.showTip("清理完成");
    }

}
