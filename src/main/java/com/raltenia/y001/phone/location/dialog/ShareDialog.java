/*
 * Shows a share dialog with four targets and sends a web link with a title and description through
 * either the WeChat or the QQ SDK. The constructor creates both SDK handles, registers the WeChat
 * app id and fills a one-row grid in a fixed target order. The setters only store title,
 * description and URL; these are read when an item is tapped, so they must be set before the
 * dialog is used. A tap maps the grid position to a share routine and then dismisses the dialog.
 */
package com.raltenia.y001.phone.location.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.fei.phone.base.BaseAdapter;
import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.ShareRecyclerAdapter;
import com.raltenia.y001.phone.location.bean.ShareLayoutBean;
import com.raltenia.y001.phone.location.helper.Constant;
import com.raltenia.y001.phone.location.other.BitmapUtil;
import com.raltenia.y001.phone.location.other.LogUtil;
import com.raltenia.y001.phone.location.other.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    /**
     * Result callback for a share; onCancel and onError have empty default bodies, so an
     * implementer only has to provide onSucceed.
     */
    public interface OnShareListener {

        /**
         * 选择成功
         */
        void onSucceed();

        /**
         * 选择取消
         */
        default void onCancel() {
        }

        /**
         * 选择失败
         */
        default void onError(Throwable details) {
        }
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Title, URL and description stay null until their setters run; they are read at tap time,
         * not when the builder is created.
         */
        private String title;
        private String url;
        private String doc;
        OnShareListener mListener;

        private Tencent mTencent;
        private IWXAPI mWxApi;
        private ShareRecyclerAdapter mAdapter;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.activity_share);
            mTencent = Tencent.createInstance(Constant.QQ_APP_ID, activity);
            mWxApi = WXAPIFactory.createWXAPI(activity, Constant.WX_APP_ID, true);
            // Registers the app id with the WeChat client before any sendReq call made by this
            // builder.
            mWxApi.registerApp(Constant.WX_APP_ID);
            // The insertion order here is the contract for onItemClick's switch: positions 0 to 3
            // match these four entries, so reordering the list changes which share routine each
            // icon triggers.
            List<ShareLayoutBean> list = new ArrayList<>();
            list.add(new ShareLayoutBean("微信", R.mipmap.white_wx));
            list.add(new ShareLayoutBean("微信群", R.mipmap.white_wxqun));
            list.add(new ShareLayoutBean("朋友圈", R.mipmap.white_pyq));
            list.add(new ShareLayoutBean("QQ", R.mipmap.white_qq));
            mAdapter = new ShareRecyclerAdapter(activity);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setData(list);
            RecyclerView contentRecyclerView = findViewById(R.id.content_rv);
            // The column count equals the list size, so all four targets sit in a single row.
            contentRecyclerView.setLayoutManager(new GridLayoutManager(activity, list.size()));
            contentRecyclerView.setAdapter(mAdapter);

            findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without sending any share request.
                    dismiss();
                }
            });
        }

        public Builder setShareTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareDescription(String doc) {
            this.doc = doc;
            return this;
        }

        public Builder setShareUrl(String url) {
            this.url = url;
            return this;
        }


        public Builder setListener(OnShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Positions 0 and 1 both post to a WeChat chat, 2 posts to the WeChat timeline, 3 goes
            // to QQ; any other position only reaches the dismiss below.
            switch (position) {
                case 0:
                case 1:
                    shareWxTitle(false);
                    break;
                case 2:
                    shareWxTitle(true);
                    break;
                case 3:
                    shareToQQ(1);
                    break;
            }
            // Runs after the request has been handed to the SDK, so closing the dialog here does
            // not wait for the share to finish.
            dismiss();
        }


        //微信好友/微信群或朋友圈
        private void shareWxTitle(boolean isQuan) {
            // The URL, title and description are wrapped as a webpage message.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = doc;
            // The launcher icon is decoded and passed through BitmapUtil.getImageThumbnail before
            // it is attached as the message thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_ic);
            msg.setThumbImage(BitmapUtil.getImageThumbnail(thumb));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds becomes the transaction string that labels this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // For example, shareWxTitle(true) selects WXSceneTimeline, while false selects
            // WXSceneSession for a chat or group.
            req.scene = isQuan ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            mWxApi.sendReq(req);
        }


        /**
         * 分享消息给qq好友
         */
        private void shareToQQ(int keyCode) {
            final Bundle params = new Bundle();
            switch (keyCode) {
                // Only keyCode 1 builds the title, summary and targetUrl bundle and hands it to
                // the QQ SDK.
                case 1:
                    params.putString("title", title);
                    params.putString("summary", doc);
                    params.putString("targetUrl", url);
                    // The SDK starts from the builder's activity, and MyUIListener receives the
                    // result of the share.
                    mTencent.shareToQQ(getActivity(), params, new MyUIListener());
                    break;
                default:
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 6);
                    break;
            }
        }


        /**
         * Handles the QQ share result: success shows a toast, an error logs its code, and cancel
         * has an empty body.
         */
        public static class MyUIListener implements IUiListener {
            @Override
            public void onComplete(Object response) {
                ToastUtil.showTip("分享成功");
            }

            @Override
            public void onError(UiError e) {
                // The integer error code is joined with an empty string to get a String for
                // LogUtil.i.
                LogUtil.i( e.errorCode + "");
            }

            @Override
            public void onCancel() {

            }
        }
    }
}
