/*
 * Edits one record, identified by the "cardId" intent extra, using a form that the other extras
 * fill in at the start. The relation is picked from a fixed menu instead of being typed. The
 * commit button posts the name, remark, relation and phone to "care/info/set", and the title bar's
 * right view posts a delete to "care/del". Either request, on success, shows a toast and closes
 * the screen.
 */
package com.raltenia.y001.phone.location.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.fei.phone.widget.view.ClearEditText;
import com.raltenia.fei.phone.widget.view.RegexEditText;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.dialog.MenuDialog;
import com.raltenia.y001.phone.location.helper.InputTextHelper;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FriendSettingActivity extends MyActivity {


    @BindView(R.id.setting_name)
    ClearEditText mName;

    @BindView(R.id.setting_remark)
    ClearEditText setting_remark;

    @BindView(R.id.setting_relation)
    TextView setting_relation;

    @BindView(R.id.et_register_phone)
    RegexEditText et_register_phone;

    @BindView(R.id.btn_register_commit)
    AppCompatButton mCommitView;

    /**
     * nickName, notes, relation and telphone hold only the starting values from the intent. The
     * requests read the current text from the views instead.
     */
    private String nickName;
    private String notes;
    private String relation;
    /**
     * Read from the "cardId" extra and sent as "careId" by both requests. A missing extra leaves
     * it null.
     */
    private String cardId;
    private String telphone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_setting;
    }

    @Override
    protected void initView() {
        cardId = getIntent().getStringExtra("cardId");

        nickName = getIntent().getStringExtra("nickName");
        // Each extra is applied only when it is non-empty, so a missing or empty value leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(nickName))
            mName.setText(nickName);

        notes = getIntent().getStringExtra("notes");
        if (!TextUtils.isEmpty(notes))
            setting_remark.setText(notes);

        relation = getIntent().getStringExtra("relation");
        if (!TextUtils.isEmpty(relation))
            setting_relation.setText(relation);

        telphone = getIntent().getStringExtra("telphone");
        if (!TextUtils.isEmpty(telphone))
            et_register_phone.setText(telphone);
        // The four inputs, including the relation TextView, are registered with the commit button
        // through InputTextHelper.
        InputTextHelper.with(this)
                .addView(mName)
                .addView(setting_remark)
                .addView(setting_relation)
                .addView(et_register_phone)
                .setMain(mCommitView)
                .build();
        // The title bar's right view sends the delete request as soon as it is tapped.
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDeleteCare();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_register_commit, R.id.setting_relation_layout})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_commit:
                getMessageSetting();
                break;
            case R.id.setting_relation_layout:
                // This local list hides the relation field, which is left untouched. The menu
                // offers eight fixed labels in order: colleague, mother, father, brother, sister,
                // friend, wife, children.
                List<String> relation = new ArrayList<>();
                relation.add("同事");
                relation.add("妈妈");
                relation.add("爸爸");
                relation.add("兄弟");
                relation.add("姐妹");
                relation.add("朋友");
                relation.add("老婆");
                relation.add("子女");
                new MenuDialog.Builder(this)
                        .setList(relation)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String text) {
                                // Only the display text changes here and position is unused, so
                                // the server receives the label text itself.
                                setting_relation.setText(text);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Builds the save request from the views' current text, so inputs the user did not touch
     * resend their prefilled values.
     */
    private void getMessageSetting() {
        Map<String, Object> map = new HashMap<>();
        map.put("careId", cardId);
        map.put("nickName", mName.getText().toString());
        map.put("notes", setting_remark.getText().toString());
        map.put("relation", setting_relation.getText().toString());
        map.put("telphone", et_register_phone.getText().toString());
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        // Same body format as the other requests: ParamUtil.getParam output encrypted by
        // RUtil.publicEncrypt and posted as text/html UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("care/info/set"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> data) {
                        toast("保存成功");
                        // The screen closes only on success. On failure it stays open with the
                        // user's input intact.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Sends only the record id and the user id. Like the save, a success shows a toast and
     * finishes the activity.
     */
    private void getDeleteCare() {
        Map<String, Object> map = new HashMap<>();
        map.put("careId", cardId);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("care/del"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> data) {
                        toast("删除成功");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

}
