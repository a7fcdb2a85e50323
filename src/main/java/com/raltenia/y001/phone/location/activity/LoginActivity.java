/*
 * Signs a user in with a phone number and an SMS code. The user first requests a code through
 * "get/smsCode"; on success a 60-second countdown blocks repeat requests. The commit button checks
 * the inputs and the agreement toggle, then getLogin posts to "telphone/login" and, on success,
 * stores the user id and account state before closing. Once the layout has settled, a keyboard
 * watcher slides the body layout up just enough to clear the soft keyboard and back down when the
 * keyboard closes.
 */
package com.raltenia.y001.phone.location.activity;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.helper.InputTextHelper;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.ChatApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.KeyboardWatcher;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.raltenia.y001.phone.location.other.SystemUtil;
import com.raltenia.y001.phone.location.other.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends  MyActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    @BindView(R.id.et_register_phone)
    EditText login_phone;
    @BindView(R.id.et_register_code)
    EditText login_code;

    @BindView(R.id.send_verify_tv)
    TextView mSendVerifyTv;
    @BindView(R.id.agree_t_iv)
    ImageView agree_t_iv;
    /** 提交按钮 */
    @BindView(R.id.btn_register_commit)
    AppCompatButton mCommitView;

    /** 空白占位View */
    @BindView(R.id.v_login_blank)
    View mBlankView;
    /** 主体内容布局 */
    @BindView(R.id.ll_login_body)
    LinearLayout mBodyLayout;
    /** logo缩放比例 */
    private final float mLogoScale = 0.8f;

    /** 动画执行时间 */
    private final int mAnimTime = 300;
    /**
     * Lets onFinish and onDestroy cancel the countdown; it is null before the first request and
     * after a countdown ends.
     */
    private CountDownTimer mCountDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        // The agreement toggle starts cleared only when the channel id is "2001" and is
        // pre-selected for every other channel; login is refused while it is cleared.
        if(ChatApi.channelid.equals("2001")){
            agree_t_iv.setSelected(false);
        }else{
            agree_t_iv.setSelected(true);
        }
        InputTextHelper.with(this)
                .addView(login_phone)
                .addView(login_code)
                .setMain(mCommitView)
                .build();

    }

    @Override
    protected void initData() {
        // The 500 ms delay lets the layout be measured first, since view heights read as zero
        // before layout.
        postDelayed(() -> {
            if (mBlankView.getHeight() > mBodyLayout.getHeight()) {
                // 当空白占位区域大于主体内容区域，说明键盘没有覆盖主体区域
                KeyboardWatcher.with(LoginActivity.this).setListener(LoginActivity.this);
            }
        }, 500);

    }
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // 计算出控件的高与当前屏幕高的差值
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        mBodyLayout.getLocationOnScreen(location);
        // Example: a screen 2000 px tall with the body's top at 1200 px and a height of 500 px
        // gives bottomMargin 300; an 800 px keyboard exceeds it, so the body slides up 500 px over
        // 300 ms, while a 250 px keyboard leaves it in place.
        int bottomMargin = (screenHeight - location[1] - mBodyLayout.getHeight());
        if (keyboardHeight > bottomMargin) {
            // 如果没有完全显示在屏幕中，则将控件顶上去
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBodyLayout,
                    "translationY", 0f, -(keyboardHeight - bottomMargin));
            animator.setDuration(mAnimTime);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Animates from the body's current offset back to zero, so it also works when the open handler
     * did not move it; in that case nothing visibly moves.
     */
    @Override
    public void onSoftKeyboardClosed() {
        // 键盘隐藏后将控件还原
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBodyLayout,
                "translationY", mBodyLayout.getTranslationY(), 0f);
        animator.setDuration(mAnimTime);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @OnClick({R.id.btn_register_commit,R.id.login_close,R.id.send_verify_tv,R.id.agree_tv,R.id.agree_t_iv})
    void OnClick(View view){
        // One handler serves all five bound clicks and branches on the view id.
        switch (view.getId()) {
            case R.id.agree_t_iv:
                // Tapping the icon flips its selected state, which is the only agreement flag the
                // commit path reads.
                agree_t_iv.setSelected(!agree_t_iv.isSelected());
                break;
            case R.id.agree_tv:
                // Channel "2010" opens a different bundled privacy page; all other channels share
                // the default one.
                if(ChatApi.channelid.equals("2010")){
                    HelpCenterActivity.start(this,"file:///android_asset/xiaoBinPrivacy3.html");
                }else{
                    HelpCenterActivity.start(this,"file:///android_asset/xiaoBinPrivacy.html");
                }
                break;
            case R.id.login_close:
                finish();
                break;
            case R.id.send_verify_tv:
                // A ten-character number passes the empty check but fails the length check, so no
                // code is requested.
                if(TextUtils.isEmpty(login_phone.getText().toString())) {
                    toast("请输入手机号");
                }else if(login_phone.getText().toString().length()!=11){
                    toast("请输入正确手机号");
                }else{
                Map<String, Object> map = new HashMap<>();
                map.put("telphone", login_phone.getText().toString());
                // Only the phone number is sent, in the same encrypted text body the other
                // requests use.
                RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
                EasyHttp.post(this)
                        .api(new BaseApi("get/smsCode"))
                        .body(body)
                        .request(new HttpCallback<HttpData<BaseBean>>(this) {
                            @Override
                            public void onSucceed(HttpData<BaseBean> result) {
                                toast(R.string.common_code_send_hint);
                                // 开始倒计时
                                startCountDown();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                            }
                        });
                }
                break;
            case R.id.btn_register_commit:
                // Checks run in order: phone present, phone 11 characters long, code present,
                // agreement selected. The first failure shows its own message and stops, and
                // getLogin runs only when all four pass.
                if(TextUtils.isEmpty(login_phone.getText().toString())) {
                    toast("请输入手机号");
                }else if(login_phone.getText().toString().length()!=11){
                    toast("请输入正确手机号");
                }else if(TextUtils.isEmpty(login_code.getText().toString())) {
                    toast("请输入验证码");
                } else if (!agree_t_iv.isSelected()) {
                    ToastUtil.showTip("请同意隐私协议");
                }else{
                    getLogin();
                }
                break;
        }
    }

    /**
     * Sends the phone, the code and a device id from SystemUtil.getOnlyOneId.
     */
    private void getLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", login_phone.getText().toString());
        map.put("code", login_code.getText().toString());
        map.put("deviceNumber", SystemUtil.getOnlyOneId(getApplicationContext()));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("telphone/login"))
                .body(body)
                .request(new HttpCallback<HttpData<UserInfoBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserInfoBean> result) {
                        toast("登录成功");
                        // The user id is stored as text in shared preferences, where
                        // LocationAlertActivity reads it for its requests.
                        SharedPreferenceHelper.saveUserID(LoginActivity.this, "" + result.getData().getUserId());
                        // IsVip is true only when the server returns exactly 1; any other value
                        // counts as non-VIP.
                        MyApplication.IsVip = result.getData().getIsVip() == 1;
                        // Registers the user id as the JPush alias with 1 as the sequence number,
                        // so pushes can be addressed to this user.
                        JPushInterface.setAlias(getApplicationContext(), 1, result.getData().getUserId()+"");
                        MyApplication.userInfoBean = result.getData();
                        // finish comes last, so all shared state is set before the screen closes.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {

        // Blocks taps on the send button for as long as the countdown runs.
        mSendVerifyTv.setClickable(false);

        // Runs 60000 ms in 1000 ms ticks; integer division shows whole seconds left, so 42,700 ms
        // remaining displays "42秒".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendVerifyTv.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mSendVerifyTv.setClickable(true);
                mSendVerifyTv.setText(getString(R.string.get_code_one));
                // 取消倒计时
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running stops with the screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
