/*
 * Account page. Each time it resumes it posts the stored user id, encrypted, to personal/index,
 * keeps the reply in mPersonal and shows either the phone and VIP label or a login prompt. Clicks
 * on the entry views go through one onClick: share, permission, relation and settings open for
 * everyone, the header opens login only when logged out, and the members, track and feedback
 * entries need an account. Logged out means the stored user id is "0", read fresh on each check.
 */
package com.raltenia.y001.phone.location.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.FeedBackActivity;
import com.raltenia.y001.phone.location.activity.FeedBackMsgActivity;
import com.raltenia.y001.phone.location.activity.HistoricalTrackActivity;
import com.raltenia.y001.phone.location.activity.LoginActivity;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.activity.PermissionActivity;
import com.raltenia.y001.phone.location.activity.RelationActivity;
import com.raltenia.y001.phone.location.activity.SettingActivity;
import com.raltenia.y001.phone.location.bean.PersonalBean;
import com.raltenia.y001.phone.location.common.MyFragment;
import com.raltenia.y001.phone.location.dialog.ShareDialog;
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
 * 我的界面: the user's phone and VIP state, and the account entries.
 */
public class MeFragment extends MyFragment<MainActivity> implements View.OnClickListener {

    private TextView mPhoneView;
    private TextView mVipView;
    private PersonalBean mPersonal;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // getView is non-null here because MyFragment calls initView from onViewCreated.
        mPhoneView = getView().findViewById(R.id.me_phone);
        mVipView = getView().findViewById(R.id.me_vip);
        int[] ids = {R.id.me_header, R.id.me_members, R.id.me_track, R.id.me_share, R.id.me_feedback,
                R.id.me_feedback_msg, R.id.me_permission, R.id.me_relation, R.id.me_setting};
        // All entries share one listener and are told apart by id in onClick.
        for (int id : ids) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked again on each return, so a login or purchase made meanwhile shows.
        getPersonal();
    }

    private boolean isLoggedOut() {
        // "0" is also the default SharedPreferenceHelper returns when no id was saved.
        return SharedPreferenceHelper.getUserID(getAttachActivity()).equals("0");
    }

    private void getPersonal() {
        Map<String, Object> map = new HashMap<>();
        // A logged-out user sends "0"; the reply is still kept, and its contact fields are used by
        // the relation entry.
        map.put("userId", SharedPreferenceHelper.getUserID(getAttachActivity()));
        // ParamUtil turns the map into one string, RUtil encrypts it, and the result is sent as
        // the raw body labelled text/html.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("personal/index"))
                .body(body)
                .request(new HttpCallback<HttpData<PersonalBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<PersonalBean> result) {
                        mPersonal = result.getData();
                        // Login state is read when the reply arrives, not when the request was
                        // sent.
                        if (isLoggedOut()) {
                            mPhoneView.setText("登录/注册");
                            mVipView.setText("");
                        } else {
                            mPhoneView.setText(mPersonal.getTelphone());
                            // isVip 1 shows the member label; any other value shows the
                            // not-a-member label.
                            mVipView.setText(mPersonal.getIsVip() == 1 ? "会员" : "未开通会员");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Activity activity = getAttachActivity();
        switch (view.getId()) {
            case R.id.me_header:
                if (isLoggedOut()) {
                    // A logged-in user tapping the header does nothing.
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.me_share:
                new ShareDialog.Builder(activity).setShareTitle(getString(R.string.app_name))
                        .setShareUrl(getString(R.string.server_host)).show();
                break;
            case R.id.me_permission:
                startActivity(PermissionActivity.class);
                break;
            case R.id.me_relation:
                Intent intent = new Intent(activity, RelationActivity.class);
                // mPersonal is null until the first reply arrives; the relation page then opens
                // without the contact extras.
                if (mPersonal != null) {
                    intent.putExtra("qq", mPersonal.getQq());
                    intent.putExtra("business", mPersonal.getBusiness());
                }
                startActivity(intent);
                break;
            case R.id.me_setting:
                startActivity(SettingActivity.class);
                break;
            default:
                // The remaining entries need an account: a logged-out user is sent to login.
                if (isLoggedOut()) {
                    startActivity(LoginActivity.class);
                } else if (view.getId() == R.id.me_members) {
                    startActivity(OpenMembersActivity.class);
                } else if (view.getId() == R.id.me_track) {
                    startActivity(HistoricalTrackActivity.class);
                } else if (view.getId() == R.id.me_feedback) {
                    startActivity(FeedBackActivity.class);
                } else if (view.getId() == R.id.me_feedback_msg) {
                    startActivity(FeedBackMsgActivity.class);
                }
                break;
        }
    }
}
