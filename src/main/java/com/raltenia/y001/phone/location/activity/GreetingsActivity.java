/*
 * Shows a list of greetings for one care id and sends a chosen or typed greeting to the server.
 * initView reads the id from the intent extra "cardId" and puts an adapter over an empty list.
 * initData then posts a request, and its reply fills that adapter. Tapping a row that has a title
 * sends that title at once. Tapping a row whose title is empty opens a dialog for free text, which
 * is sent only if it is non-empty. Both requests build their body the same way: ParamUtil turns a
 * parameter map into a string, RUtil encrypts it, and the result is posted as text.
 */
package com.raltenia.y001.phone.location.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.fei.phone.widget.view.ClearEditText;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.GreetingsAdapter;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.bean.GreetingsBean;
import com.raltenia.y001.phone.location.common.MyActivity;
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

/**
 * Registers itself as the adapter's item listener in initView, so onItemClick receives positions
 * in the rows this adapter shows.
 */
public class GreetingsActivity extends MyActivity implements BaseAdapter.OnItemClickListener {

    @BindView(R.id.greetings_recycler)
    RecyclerView greetings_recycler;

    /**
     * Only the starting list handed to the adapter; onItemClick reads rows through
     * mAdapter.getData() rather than through this field.
     */
    List<GreetingsBean.GreetingsListBean> list;
    GreetingsAdapter mAdapter;
    /**
     * Read from the "cardId" extra and sent under the key "careId" in both requests; it is null
     * when the extra is absent.
     */
    private String cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_greetings;
    }

    @Override
    protected void initView() {
        list=new ArrayList<>();
        cardId=getIntent().getStringExtra("cardId");
        mAdapter=new GreetingsAdapter(this,list);
        mAdapter.setOnItemClickListener(this);
        greetings_recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Depends on initView having set cardId and mAdapter, since the request uses the id and
        // the success callback writes into the adapter.
        getGreetings();
    }

    /**
     * Fetches the greetings for the current care id and user. On success it hands the response's
     * greetings list to the adapter. On failure it leaves everything to the callback's default
     * handling.
     */
    private void getGreetings() {
        Map<String,String> maps=new HashMap<String,String>();
        maps.put("careId",cardId);
        maps.put("userId", SharedPreferenceHelper.getUserID(this));
        // The body carries no form fields: the whole map is serialized by ParamUtil, encrypted by
        // RUtil.publicEncrypt, and posted as one text string.
        RequestBody body=RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(maps)));
        EasyHttp.post(this)
                .api(new BaseApi("greetings"))
                .body(body)
                .request(new HttpCallback<HttpData<GreetingsBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GreetingsBean> result) {
                        mAdapter.setData(result.getData().getGreetingsList());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // TextUtils.isEmpty counts both null and "" as empty, so either kind of title opens the
        // free-text dialog instead of sending.
        if(TextUtils.isEmpty(mAdapter.getData().get(position).getTitle())){
            new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.dialog_greetings_layout)// 设置 dialog 布局
                    .setAnimStyle(BaseDialog.ANIM_SCALE)// 设置 dialog 动画
                    .setOnClickListener(R.id.dialog_close, (dialog, view) -> dialog.dismiss())
                    .setOnClickListener(R.id.btn_dialog_add_ok, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            ClearEditText tv_input_message=dialog.findViewById(R.id.tv_input_message);
                            // Blank input returns early, so the dialog stays open and nothing is
                            // sent.
                            if(TextUtils.isEmpty(tv_input_message.getText().toString())){
                                return;
                            }
                            getSendGreetings(tv_input_message.getText().toString());
                            // The send is asynchronous, so the dialog closes right away, before
                            // any reply arrives.
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        else{
            // Rows with a title send it directly, with no dialog or confirmation.
            getSendGreetings(mAdapter.getData().get(position).getTitle());
        }
    }

    /**
     * Sends one greeting text for the care id and user, using the same encrypted body as
     * getGreetings plus a "title" key. Success only shows a toast; the list is not fetched again.
     */
    private void getSendGreetings(String title){
        Map<String,String> maps=new HashMap<String,String>();
        maps.put("careId",cardId);
        maps.put("title",title);
        maps.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody body=RequestBody.create(MediaType.parse("text/html;charset=UTF-8"),
                RUtil.publicEncrypt(ParamUtil.getParam(maps)));
        EasyHttp.post(this)
                .api(new BaseApi("greetings/send"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<BaseBean> result) {
                        toast("发送完成");
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
