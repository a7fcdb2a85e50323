/*
 * Collects feedback text and sends it with the phone field and the stored user id to the feedback
 * endpoint. initView keeps a character counter beside the input in step with every edit. OnClick
 * rejects blank or whitespace-only input with a toast; otherwise it turns the parameters into one
 * encrypted plain-text body and closes the screen once the server answers with success.
 */
package com.raltenia.y001.phone.location.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *    desc   : 意见反馈 (views bound by FeedBackActivity_ViewBinding)
 */
public class FeedBackActivity extends MyActivity {

    EditText mInputEt;
    TextView mCountTv;
    TextView mPhone;
    TextView submit_feed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; 37 characters reads 37/200.
                mCountTv.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void initData() {

    }

    void OnClick(View view) {
        // Trimmed only for this check; the text sent keeps its surrounding whitespace.
        if (TextUtils.isEmpty(mInputEt.getText().toString().trim())) {
            toast("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", mInputEt.getText().toString());
        map.put("telphone", mPhone.getText().toString());
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        // ParamUtil turns the map into one parameter string, RUtil.publicEncrypt encrypts it, and
        // the result goes out as the raw body rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("feedback"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        toast("感谢您的反馈");
                        // The screen closes only after the success callback runs.
                        finish();
                    }
                });
    }
}
