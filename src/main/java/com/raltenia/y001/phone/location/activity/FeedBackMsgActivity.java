/*
 * Shows the user's feedback history in a vertical list. initView attaches the adapter and then
 * calls getFeedBackMsg, which posts the user id to "feedback/msg" as an encrypted body. When the
 * reply arrives, the returned feedback list is handed to the adapter. The list loads once each
 * time initView runs, with no paging or pull to refresh.
 */
package com.raltenia.y001.phone.location.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.FeedBackMsgAdapter;
import com.raltenia.y001.phone.location.bean.FeedBackMsgBean;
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

public class FeedBackMsgActivity extends MyActivity {

    @BindView(R.id.feed_back_msg_recycler)
    RecyclerView recyclerView;

    FeedBackMsgAdapter feedBackMsgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_msg;
    }

    @Override
    protected void initView() {
        // The adapter must be attached before getFeedBackMsg runs, because the success callback
        // writes straight into feedBackMsgAdapter.
        feedBackMsgAdapter = new FeedBackMsgAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(feedBackMsgAdapter);
        getFeedBackMsg();
    }

    @Override
    protected void initData() {

    }

    private void getFeedBackMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        // The parameters go through ParamUtil.getParam and then RUtil.publicEncrypt. The encrypted
        // text is sent as the raw body with a text/html UTF-8 media type, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("feedback/msg"))
                .body(body)
                .request(new HttpCallback<HttpData<FeedBackMsgBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<FeedBackMsgBean> data) {
                        feedBackMsgAdapter.addData(data.getData().getFeedbackList());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
