/*
 * Lets a signed-in user keep a list of emergency contacts on the server and send them a help
 * request that carries the stored location. The list is fetched from the urgent endpoint by
 * getUrgent, which runs from initData, on every resume and after each add; it refills listBeans
 * and hands them to urgentAdapter. Adding starts from the title bar dialog: an 11-character phone
 * input, typed or taken from a picked contact, calls urgent/search. A successful search stores the
 * found id in toUserId, and urgent/add then posts that id and reloads the list. Removing a row
 * posts urgent/del and drops the row locally, and send_help posts every listed user id to
 * urgent/help. Each request body is a parameter map turned into text by ParamUtil.getParam, passed
 * through RUtil.publicEncrypt and posted as text.
 */
package com.raltenia.y001.phone.location.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.fei.phone.widget.view.RegexEditText;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.UrgentAdapter;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.bean.SearchUrgentBean;
import com.raltenia.y001.phone.location.bean.UrgentBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.dialog.MessageDialog;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.ChatApi;
import com.raltenia.y001.phone.location.http.glide.GlideApp;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendHelpActivity extends MyActivity implements BaseAdapter.OnChildClickListener {
    @BindView(R.id.emergency_list_layout)
    LinearLayout emergency_list_layout;
    @BindView(R.id.add_emergency)
    TextView add_emergency;
    @BindView(R.id.emergency_contact_recycler)
    RecyclerView mRecyclerView;

    /**
     * Filled only by getUrgent, which clears it and adds the server list before passing it to
     * urgentAdapter.setData.
     */
    List<UrgentBean.UrgentListBean> listBeans;
    /**
     * Its data size decides whether send_help posts anything, and its items supply the user ids
     * for urgent/help and urgent/del.
     */
    UrgentAdapter urgentAdapter;
    /**
     * Holds the user id found by the last successful getSearchUrgent, and getUrgentAdd sends it.
     * A failed search hides the card with the add button, so the previous id is not sent.
     */
    private int toUserId;
    /**
     * phone_layout, phone_iv, phone_number and tv_input_message are looked up from the add
     * dialog when it shows. They stay null until that dialog has opened once, and getSearchUrgent
     * and onActivityResult use them.
     */
    RelativeLayout phone_layout;
    ImageView phone_iv;
    TextView phone_number;
    RegexEditText tv_input_message;
    @BindView(R.id.send_tip)
    TextView send_tip;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_help;
    }

    @Override
    protected void initView() {
        this.listBeans = new ArrayList<>();
        urgentAdapter = new UrgentAdapter(this, listBeans);
        // Only the track_tv child of each row is wired, and onChildClick treats a tap on it as a
        // request to remove that row.
        urgentAdapter.setOnChildClickListener(R.id.track_tv,this);
        mRecyclerView.setAdapter(urgentAdapter);

        // Underlines send_tip so it reads as a link, and antialiasing keeps the underlined text
        // smooth.
        send_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        send_tip.getPaint().setAntiAlias(true);

        // A new dialog is built on every tap, so onShow looks up the dialog's views again each
        // time and the fields always point at the dialog now showing.
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示弹窗
                new BaseDialog.Builder<>(SendHelpActivity.this)
                        .setContentView(R.layout.dialog_greetings_layout2)
                        // 设置动画样式
                        .setAnimStyle(BaseDialog.ANIM_SCALE)
                        .setOnClickListener(R.id.dialog_close, (dialog, view) -> {
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.textView5, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                // Picks a contact from the contacts URI, whose _ID is the contact id
                                // that phone rows carry. The result comes back to
                                // onActivityResult with request code 0.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_PICK);
                                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                                startActivityForResult(intent, 0);
                            }
                        })
                        .setOnClickListener(R.id.phone_add_iv, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {

                                // Posts whatever toUserId holds and closes the dialog at once; the
                                // list refreshes only when urgent/add succeeds.
                                getUrgentAdd();
                                dialog.dismiss();
                            }
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {
                                // These lookups must happen before any search or contact pick,
                                // because getSearchUrgent and onActivityResult read and write
                                // these fields directly.
                                tv_input_message = dialog.findViewById(R.id.tv_input_message);
                                phone_layout = dialog.findViewById(R.id.phone_layout);
                                phone_iv= dialog.findViewById(R.id.phone_iv);
                                phone_number=  dialog.findViewById(R.id.phone_number);
                                tv_input_message.addTextChangedListener(new TextWatcher() {
                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before, int count) {

                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {
                                               EasyLog.print(s.toString() + "不够" + s.length());
                                               // A search starts only at exactly 11 characters, so
                                               // typing a tenth character sends nothing, the
                                               // eleventh sends one search, and a twelfth sends
                                               // none.
                                               if (s.length() == 11) {
                                                   // 在这里获取输入框的值，并调用接口进行判断
                                                   getSearchUrgent();           // 输入结束
                                               }
                                           }
                                       }
                                );
                            }
                        })
                        .show();

            }

        });

    }

    /*
    初始进来的化判断列表是否有紧急联系人,没有则隐藏
     */
    @Override
    protected void initData() {

        getUrgent();
    }

    @OnClick({R.id.send_help, R.id.send_tip, R.id.add_emergency})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.add_emergency: {

                break;
            }
            case R.id.send_help: {
                // A stored user id of "0" counts as signed out, since SettingActivity's logout
                // writes "0", so the user goes to login and no request is made.
                if (SharedPreferenceHelper.getUserID(this).equals("0")) {
                    startActivity(LoginActivity.class);
                    return;
                }

                // With at least one contact in the adapter the help request is posted; with none
                // only a toast appears and nothing is sent.
                if (urgentAdapter.getData().size() > 0) {
                    getUrgentHelp();

                } else {
                    toast("暂无紧急联系人");
                }

                break;
            }
            case R.id.send_tip: {
                // Shows the usage steps; the listener takes no action on either button.
                new MessageDialog.Builder(this)
                        .setTitle("使用说明")
                        .setMessage("1.预先添加紧急联系人\n" + "2.紧急状态下，点击“发出求助”即可")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();


                break;
            }
        }
    }



    /**
     * Fetches this user's emergency contacts and replaces the shown list with them. For a
     * signed-out user ("0") no request is made and the list keeps its current rows.
     */
    private void getUrgent() {
        if (SharedPreferenceHelper.getUserID(this).equals("0")) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUserID(this));

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("urgent"))
                .body(requestBody)
                .request(new HttpCallback<HttpData<UrgentBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UrgentBean> result) {

                        // Hides the whole list section when the server returns no contacts: zero
                        // rows make emergency_list_layout GONE, and one or more make it VISIBLE.
                        if (result.getData().getUrgentList().size() <= 0) {
                            emergency_list_layout.setVisibility(View.GONE);
                        } else {
                            emergency_list_layout.setVisibility(View.VISIBLE);
                        }
                        // Clearing first makes each reload replace the rows instead of appending,
                        // so repeated resumes do not duplicate contacts.
                        listBeans.clear();
                        listBeans.addAll(result.getData().getUrgentList());
                        urgentAdapter.setData(listBeans);


                    }

                    @Override
                    public void onFail(Exception e) {

                        super.onFail(e);

                    }
                });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the activity comes back to the front, for example after the contact
        // picker or the membership screen returns.
        getUrgent();
    }

    /*
    添加紧急联系人
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled the same way; in this class the contact pick with code 0
        // is the only call to startActivityForResult. A cancelled pick has no RESULT_OK and is
        // ignored.
        if (resultCode == RESULT_OK && data != null) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // If the picked contact has no row, the getString calls inside the try throw, and the
            // catch block handles it.
            cursor.moveToFirst();
            try {
                String phoneNumber = "";
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Selects the phone rows whose CONTACT_ID equals the picked contact's _ID.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // The contact's first number goes into the input and is searched.
                if (phone.moveToNext()) {
                    phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Log.e("==--", "" + phoneNumber);
                    // Strips spaces and dashes, so a formatted number such as 123 4567-8901
                    // becomes 12345678901, the 11-digit form that the search posts.
                    tv_input_message.setText(phoneNumber.replace(" ", "").replace("-", ""));
                    getSearchUrgent();
                }
                // Closed whether or not a phone row was found.
                phone.close();

            } catch (Exception e) {
               // Any failure while reading the contact shows a toast and empties the input, so the
               // old number is not searched again.
               toast("该手机号码未注册");
                tv_input_message.setText("");
            }

        }
    }

    /**
     * Looks up a registered user by the number in tv_input_message and shows that user in the
     * dialog's phone_layout card. The add dialog must have been shown first, because this method
     * uses the dialog's views.
     */
    private void getSearchUrgent() {
        if (SharedPreferenceHelper.getUserID(this).equals("0")) {
            startActivity(LoginActivity.class);
            return;
        }
        // Membership gate: on channel "2001" a non-member is sent to OpenMembersActivity only when
        // the user info's app switch is 1, and on any other channel every non-member is sent
        // there. For example, channel "2001", switch 0 and no membership still lets the search
        // run.
        if (ChatApi.channelid.equals("2001")) {
            if (MyApplication.userInfoBean.getAppSwitch() == 1) {
                if (!MyApplication.IsVip) {
                    startActivity(OpenMembersActivity.class);
                    return;
                }
            }
        } else {
            if (!MyApplication.IsVip) {
                startActivity(OpenMembersActivity.class);
                return;
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("telphone", tv_input_message.getText().toString());
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("urgent/search"))
                .body(requestBody)
                .request(new HttpCallback<HttpData<SearchUrgentBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<SearchUrgentBean> result) {
                        phone_layout.setVisibility(View.VISIBLE);
                        // The avatar path returned by the server is appended to the user's base
                        // URL before Glide loads it into phone_iv.
                        GlideApp.with(getContext()).load(MyApplication.userInfoBean.getBaseurl() + result.getData().getAvatar()).into(phone_iv);
                        phone_number.setText(tv_input_message.getText().toString());
                        toUserId = result.getData().getUserId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        phone_layout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adds the user held in toUserId as an emergency contact, behind the same sign-in and
     * membership checks as getSearchUrgent, and reloads the list on success so the new row
     * appears.
     */
    public void getUrgentAdd() {
        if (SharedPreferenceHelper.getUserID(this).equals("0")) {
            startActivity(LoginActivity.class);
            return;
        }
        if (ChatApi.channelid.equals("2001")) {
            if (MyApplication.userInfoBean.getAppSwitch() == 1) {
                if (!MyApplication.IsVip) {
                    startActivity(OpenMembersActivity.class);
                    return;
                }
            }
        } else {
            if (!MyApplication.IsVip) {
                startActivity(OpenMembersActivity.class);
                return;
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        // toUserId is an int field that starts at 0, so 0 is posted if no search has succeeded
        // since the activity was created.
        map.put("toUserId", toUserId);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("urgent/add"))
                .body(requestBody)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        getUrgent();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    /*
    移除紧急联系人
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
            // position is the row tapped when the dialog opened; onConfirm reads the item at that
            // index and then removes it.
            switch (childView.getId()) {
                case R.id.track_tv: {

                        new MessageDialog.Builder(SendHelpActivity.this)
                                .setTitle("删除")
                                .setMessage("是否将此联系人移出发送列表?")
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(getString(R.string.common_cancel))
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Removes the contact on the server too, so getUrgent does
                                        // not bring the row back on the next resume.
                                        getUrgentDelete(urgentAdapter.getItem(position).getUserId());
                                        // The row leaves the adapter right away, without waiting
                                        // for urgent/del to answer.
                                        urgentAdapter.removeItem(position);
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                })
                                .show();




                    break;
                }

            }

    }
    /*删除紧急联系人*/
    private void getUrgentDelete(int toUserId) {
        // Posts the removal, and the reply gets only the callback's default handling. There is no
        // sign-in check here; the rows it acts on load only after getUrgent passes that check.
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", toUserId);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("urgent/del"))
                .body(requestBody)
                .request(new HttpCallback<HttpData<BaseBean>>(this));
    }

    /*发送求助*/
    private void getUrgentHelp() {
        // Joins every contact's user id with commas and no trailing comma; for example, ids 5, 8
        // and 12 become "5,8,12".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < urgentAdapter.getData().size(); i++) {
            if (i == (urgentAdapter.getData().size() - 1)) {
                stringBuffer.append(urgentAdapter.getItem(i).getUserId());
            } else {
                stringBuffer.append(urgentAdapter.getItem(i).getUserId()+",");
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        // Sends MyApplication.location and site as they currently stand; this method does not
        // fetch a new position.
        map.put("location", MyApplication.location);
        map.put("site", MyApplication.site);
        map.put("toUserIds", stringBuffer);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("urgent/help"))
                .body(requestBody)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        toast("发送成功");
                        // Empties the buffer after a successful send; each call builds a new
                        // buffer, so the next request is not affected.
                        stringBuffer.delete(0,stringBuffer.length());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }
}
