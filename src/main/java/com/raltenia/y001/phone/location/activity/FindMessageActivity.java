/*
 * Lists the user's messages page by page, with pull to refresh and load more. One message can be
 * deleted by swiping its row, the whole list can be cleared from the title bar, and each row has
 * two buttons that send a status for its message. getCareMessage fetches the page in pageNo, and
 * the Refresh flag decides whether the reply replaces or extends both list and the adapter. A
 * delete or a status change posts to the server and then calls autoRefresh, which reloads from
 * page one. list must stay aligned with the adapter rows, because swipe and child clicks use an
 * adapter position to look up msgId.
 */
package com.raltenia.y001.phone.location.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.FindMessageAdapter;
import com.raltenia.y001.phone.location.bean.BaseBean;
import com.raltenia.y001.phone.location.bean.FindMessageBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.dialog.MessageDialog;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindMessageActivity extends MyActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnChildClickListener {

    /**
     * The 1-based page last requested. onRefresh resets it to 1, and onLoadMore moves it forward
     * only when the server reported another page.
     */
    private int pageNo = 1;
    /**
     * True while the pending request is a refresh and false for a load more. onSucceed reads it to
     * choose between replacing and appending.
     */
    private boolean Refresh = true;
    /**
     * The last next-page flag from the server, where 1 means more pages exist. It starts at 0, so
     * a load more before the first reply reports no more data.
     */
    private int IsNextPage;

    @BindView(R.id.find_message_recycler)
    SwipeRecyclerView find_message_recycler;

    FindMessageAdapter mAdapter;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout mRefreshLayout;

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets one right-side item, 70 dp wide and as tall as the row, red with white
            // "删除" (delete) text.
            int width = SmartUtil.dp2px(70);
            rightMenu.addMenuItem(new SwipeMenuItem(FindMessageActivity.this)
                    .setBackgroundColor(Color.parseColor("#FF5454")).setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            // The swiped row's msgId is read from list at the adapter position, and a successful
            // delete reloads the whole list.
            getCareMessageDelete("" + list.get(adapterPosition).getMsgId());
        }
    };

    /**
     * Holds the rows that are shown, so swipe and child-click positions can be used as indexes
     * here to find a msgId.
     */
    List<FindMessageBean.MessagesBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_message;
    }

    @Override
    protected void initView() {
        // The message count on the shared user info is set to zero as soon as this screen opens,
        // before any messages are fetched.
        MyApplication.userInfoBean.setMessageNum(0);
        list = new ArrayList<>();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new FindMessageAdapter(this, list);
        // Both row buttons go to onChildClick, which tells them apart by view id.
        mAdapter.setOnChildClickListener(R.id.btn_dialog_add_cancel, this);
        mAdapter.setOnChildClickListener(R.id.btn_dialog_add_ok, this);
        find_message_recycler.setSwipeMenuCreator(mSwipeMenuCreator);
        find_message_recycler.setOnItemMenuClickListener(mItemMenuClickListener);
        find_message_recycler.setAdapter(mAdapter);
        getCareMessage();
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's right view opens a confirm dialog for clearing the list, and
                // confirming calls getCareMessageDelete.
                new MessageDialog.Builder(FindMessageActivity.this)
                        .setTitle("清空")
                        .setMessage("是否清空列表")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // "0" asks the server to delete all messages
                                getCareMessageDelete("0");
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void getCareMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        // Same body format as the other requests: parameters from ParamUtil.getParam, encrypted by
        // RUtil.publicEncrypt and posted as text/html UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("message"))
                .body(body)
                .request(new HttpCallback<HttpData<FindMessageBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<FindMessageBean> data) {
                        // A refresh starts list again, so list keeps the rows the adapter shows.
                        if (Refresh) list.clear();
                        list.addAll(data.getData().getMessages());
                        IsNextPage = data.getData().getIsNextPage();
                        if (Refresh) {
                            mAdapter.clearData();
                            mAdapter.setData(data.getData().getMessages());
                            // The 1000 passed to finishRefresh and finishLoadMore delays the end
                            // of the spinner by one second.
                            mRefreshLayout.finishRefresh(1000);
                        } else {
                            mAdapter.addData(data.getData().getMessages());
                            mRefreshLayout.finishLoadMore(1000);
                        }
                        // A reply with isNextPage 0 marks the footer as having no more data.
                        // onLoadMore also checks the stored IsNextPage.
                        if (data.getData().getIsNextPage() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Both are finished because the failed request may have been either a
                        // refresh or a load more.
                        mRefreshLayout.finishRefresh(1000);
                        mRefreshLayout.finishLoadMore(1000);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Refresh = false;
        // Example: page 1 returns isNextPage 1, so a pull sets pageNo to 2 and fetches that page.
        // If that reply has isNextPage 0, the next pull goes straight to no more data.
        if (IsNextPage == 1) {
            pageNo++;
            getCareMessage();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Refresh = true;
        // A refresh always restarts from page 1, so pages loaded earlier are dropped when its
        // reply replaces the list.
        pageNo = 1;
        getCareMessage();
    }


    /**
     * msgId is either one message's id as text or "0" from the clear dialog. On success the list
     * is reloaded through autoRefresh instead of being edited in place.
     */
    private void getCareMessageDelete(String msgId) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("message/del"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> data) {

                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int adapterPosition) {
        // The cancel button sends status 2 and the ok button sends status 1, both with the row's
        // msgId. Other child ids are ignored.
        if (childView.getId() == R.id.btn_dialog_add_cancel) {
            getCareApply("" + list.get(adapterPosition).getMsgId(), 2);
        } else if (childView.getId() == R.id.btn_dialog_add_ok) {
            getCareApply("" + list.get(adapterPosition).getMsgId(), 1);
        }
    }

    /**
     * Posts the chosen status for one message to "care/apply" and, on success, reloads the list
     * from page one through autoRefresh.
     */
    private void getCareApply(String msgId, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("status", status);
        map.put("userId", SharedPreferenceHelper.getUserID(this));
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(map)));
        EasyHttp.post(this)
                .api(new BaseApi("care/apply"))
                .body(body)
                .request(new HttpCallback<HttpData<BaseBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BaseBean> data) {

                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
