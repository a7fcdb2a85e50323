/*
 * Lets the user add a contact to follow by phone number, either typed in or picked from the system
 * contacts. Both the contact-picker button and the submit button pass the same membership gate,
 * built from ChatApi.channelid, the user's app switch and MyApplication.IsVip, and that gate sends
 * non-members to OpenMembersActivity. A picked contact fills the number field and starts the
 * search at once, while a typed number is first checked for emptiness and format. The search posts
 * an encrypted request to care/search. On success a confirm dialog lets the user post the same
 * payload to care/add, and the screen then closes.
 */
package com.raltenia.y001.phone.location.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.aop.SingleClick;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.ChatApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.raltenia.y001.phone.location.other.VerifyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddConcernActivity extends MyActivity {
    /**
     * Holds the number used by both requests; each request reads the text when it is built rather
     * than keeping a copy from the search.
     */
    @BindView(R.id.add_care_et)
    EditText add_care_et;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_concern;
    }

    /**
     * Shared handler for both buttons, dispatched on the clicked view's id; any other id falls
     * through the switch with no effect.
     */
    @SingleClick
    @OnClick({R.id.read_contacts, R.id.textView5})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.read_contacts:
                // The picker opens only inside onGranted, so it never starts before READ_CONTACTS
                // is granted, and the contact queries in onActivityResult need that permission.
                XXPermissions.with(this)
                        .permission(Manifest.permission.READ_CONTACTS)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false on a partial grant; then only a toast is shown and
                                // nothing opens.
                                if (all) {
                                    //判断渠道号
                                    if (ChatApi.channelid.equals("2001")) {
                                        //判断是否开启应用软件
                                        if (MyApplication.userInfoBean.getAppSwitch() == 1) {
                                            // On channel 2001 membership is needed only while
                                            // getAppSwitch() returns 1; with any other value, say
                                            // 0, the else branch below opens the picker for
                                            // everyone. On every other channel membership is
                                            // always needed.
                                            if (MyApplication.IsVip) {
                                                // ACTION_PICK on the contacts type hands the chosen
                                                // contact's URI back to onActivityResult; request
                                                // code 0 is not compared there.
                                                Intent intent = new Intent();
                                                // 设置 Action 动作
                                                intent.setAction(Intent.ACTION_PICK);
                                                //以数据流的形式设置MIME类型
                                                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                                                //启动系统联系人应用程序
                                                startActivityForResult(intent, 0);
                                            } else {
                                                // Non-members are sent to the membership screen
                                                // instead of the picker.
                                                startActivity(OpenMembersActivity.class);
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            // 设置 Action 动作
                                            intent.setAction(Intent.ACTION_PICK);
                                            //以数据流的形式设置MIME类型
                                            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                                            //启动系统联系人应用程序
                                            startActivityForResult(intent, 0);
                                        }
                                    } else {
                                        //判断是否是会员
                                        if (MyApplication.IsVip) {
                                            Intent intent = new Intent();
                                            // 设置 Action 动作
                                            intent.setAction(Intent.ACTION_PICK);
                                            //以数据流的形式设置MIME类型
                                            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                                            //启动系统联系人应用程序
                                            startActivityForResult(intent, 0);
                                        } else {
                                            startActivity(OpenMembersActivity.class);
                                        }
                                    }
                                } else {
                                    toast("获取权限成功，部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never means the system will not prompt again, so the app
                                // settings screen is the only place left to grant it.
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                    //跳转到应用设置
                                    XXPermissions.startPermissionActivity(AddConcernActivity.this);
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });
                break;
            case R.id.textView5:
                //判断渠道号
                if (ChatApi.channelid.equals("2001")) {
                    //判断是否开启应用软件
                    if (MyApplication.userInfoBean.getAppSwitch() == 1) {
                        // The empty member branch falls through to validation; a non-member
                        // returns here before the number is looked at.
                        if (MyApplication.IsVip) {
                        } else {
                            startActivity(OpenMembersActivity.class);
                            return;
                        }
                    }
                } else {
                    //判断是否是会员
                    if (MyApplication.IsVip) {

                    } else {
                        startActivity(OpenMembersActivity.class);
                        return;
                    }
                }

                // Emptiness is tested before format so the user gets the more specific prompt; a
                // blank field never reaches VerifyUtils.
                if (TextUtils.isEmpty(add_care_et.getText().toString())) {
                    toast("请输入对方手机号");
                    return;
                }
                if (!VerifyUtils.isPhoneNum(add_care_et.getText().toString())) {
                    toast("请输入正确的手机号");
                    return;
                }
                // Submitting only searches; the add happens later, after the user confirms in the
                // dialog shown on success.
                getSearchCare();
                break;
        }
    }

    /**
     * 搜索关联
     */
    private void getSearchCare() {
        // Sends the number and the stored user id; ParamUtil turns the map into one string,
        // RUtil.publicEncrypt encrypts it, and that string is the whole request body.
        Map<String, String> params = new HashMap<>();
        params.put("telphone", add_care_et.getText().toString());
        params.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(params)));
        EasyHttp.post(this)
                .api(new BaseApi("care/search"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        // Only a successful search shows the dialog, which echoes the number;
                        // Cancel just dismisses it, while OK dismisses it and then runs
                        // getAddCare.
                        new BaseDialog.Builder<>(AddConcernActivity.this)
                                .setContentView(R.layout.confirm_add_layout)
                                .setAnimStyle(BaseDialog.ANIM_SCALE)
                                .setText(R.id.btn_dialog_number_phone, add_care_et.getText().toString())
                                .setOnClickListener(R.id.btn_dialog_add_cancel, (dialog, view) -> dialog.dismiss())
                                .setOnClickListener(R.id.btn_dialog_add_ok, new BaseDialog.OnClickListener() {
                                    @Override
                                    public void onClick(BaseDialog dialog, View view) {
                                        dialog.dismiss();
                                        getAddCare();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to HttpCallback's default, and no dialog
                        // appears.
                        super.onFail(e);
                    }
                });

    }

    /**
     * 添加关联
     */
    private void getAddCare() {
        // Same payload and encryption as the search, sent to care/add instead.
        Map<String, String> params = new HashMap<>();
        params.put("telphone", add_care_et.getText().toString());
        params.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(params)));
        EasyHttp.post(this)
                .api(new BaseApi("care/add"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        toast("发送成功");
                        // The screen closes only after the add succeeds; a failure leaves the user
                        // here to try again.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取通讯录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Treats every RESULT_OK with data as a picked contact, whatever the request code; a
        // cancelled pick leaves the field unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是直接从电话本获取
        if (resultCode == RESULT_OK && data != null) {
            //处理返回的data,获取选择的联系人信息
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            // managedQuery ties this cursor's lifecycle to the activity, so it is not closed here;
            // moveToFirst places it on the picked contact.
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            try {
                String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The contact _ID matches the CONTACT_ID column of the Phone table, which selects
                // this contact's numbers.
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //得到联系人的电话号码手机拨号表里
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // The contact's first number goes into the field and is searched once.
                if (phone.moveToNext()) {
                    String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Log.e("==--", "" + usernumber);
                    // Spaces and hyphens are removed, e.g. "123 4567-8901" becomes "12345678901".
                    add_care_et.setText(usernumber.replace(" ", "").replace("-", ""));
                    // The search starts at once and skips the empty and format checks that the
                    // submit button applies; a contact with no phone rows leaves the field
                    // untouched.
                    getSearchCare();
                }
                phone.close();
            } catch (Exception e) {
                // Any exception while reading, e.g. a null Phone cursor, clears the field instead
                // of crashing the screen.
                add_care_et.setText("");
            }
        }
    }


}
