/*
 * A screen where the user picks a membership plan and pays for it. On start it registers with
 * EventBus, sets WeChat as the payment method, and loads the plan list from the "recharge"
 * endpoint, preselecting the second plan. A tap on a grid item changes the selected plan and the
 * pay label. A tap on the pay label posts the user id, payment method and plan id to "pay", and
 * the reply leads down one of three paths: open a returned URL, sign an Alipay order string and
 * run it on a worker thread that reports back through mHandler, or hand a prepared request to the
 * WeChat SDK. A successful Alipay result, or an incoming true VipEvent, sets the global
 * MyApplication.IsVip flag.
 */
package com.raltenia.y001.phone.location.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.adapter.VipMoneyRecyclerAdapter;
import com.raltenia.y001.phone.location.aop.SingleClick;
import com.raltenia.y001.phone.location.bean.PayResult;
import com.raltenia.y001.phone.location.bean.PayVipBean;
import com.raltenia.y001.phone.location.bean.VipBean;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.common.MyApplication;
import com.raltenia.y001.phone.location.event.VipEvent;
import com.raltenia.y001.phone.location.helper.Constant;
import com.raltenia.y001.phone.location.helper.SharedPreferenceHelper;
import com.raltenia.y001.phone.location.http.BaseApi;
import com.raltenia.y001.phone.location.http.model.HttpData;
import com.raltenia.y001.phone.location.other.LogUtil;
import com.raltenia.y001.phone.location.other.ParamUtil;
import com.raltenia.y001.phone.location.other.RUtil;
import com.raltenia.y001.phone.location.other.SignUtils;
import com.raltenia.y001.phone.location.other.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员
 */
public class OpenMembersActivity extends MyActivity {

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.wechat_rl)
    View mWxChatLayout;
    @BindView(R.id.vip_type)
    TextView vip_type;
    @BindView(R.id.alipay_rl)
    RelativeLayout mAlipayLayout;

    /**
     * Payment-method codes; the chosen one is sent unchanged as payWay in the pay request.
     */
    private final int ALIPAY = 2;
    private final int WECHAT = 1;
    /**
     * Current payment method, changed only through switchSelect; it starts as WeChat, which
     * matches the highlight initView sets.
     */
    private int mSelectAccountType = WECHAT;
    /**
     * Plans last loaded from the server; the click listener indexes into it by adapter position,
     * so it must stay in the same order as the adapter's data.
     */
    List<VipBean.RechargeListBean> listBeans;
    VipMoneyRecyclerAdapter adapter;
    /**
     * Plan that getPayVip pays for; it stays null until the first load or item click, then holds
     * the preselected or last tapped plan.
     */
    VipBean.RechargeListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_members;
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; without this registration onViewEvent would never
        // receive VipEvent.
        EventBus.getDefault().register(this);
        listBeans = new ArrayList<>();
        // Sets the default highlight and mSelectAccountType before any click.
        switchSelect(WECHAT);
        adapter = new VipMoneyRecyclerAdapter(OpenMembersActivity.this);
        // Three plans per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        content_rv.setLayoutManager(mGridLayoutManager);
        content_rv.setAdapter(adapter);
        content_rv.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new VipMoneyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int p) {
                // Types 1, 2 and 3 set the pay label to the monthly, quarterly or yearly
                // membership text; any other type keeps the previous label, though the plan is
                // still selected below.
                if (listBeans.get(p).getType() == 1){
                    vip_type.setText("开通月卡会员");
                }else if (listBeans.get(p).getType() == 2){
                    vip_type.setText("开通季卡会员");
                }else if (listBeans.get(p).getType() == 3){
                    vip_type.setText("开通年卡会员");
                }
                bean = listBeans.get(p);
            }
        });

        // The status bar config may be null, so the light-icon setting is applied only when it
        // exists.
        if (getStatusBarConfig() != null) {
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    @Override
    protected void initData() {
        // Loads the plans once at startup; onViewEvent reloads them after a VIP change.
        getVip();
    }

    /**
     * One handler for the back arrow, the two payment-method rows and the pay label; the view id
     * picks the action.
     */
    @SingleClick
    @OnClick({R.id.alipay_rl, R.id.wechat_rl, R.id.vip_type, R.id.title_layout_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.alipay_rl:
                switchSelect(ALIPAY);
                break;
            case R.id.wechat_rl:
                switchSelect(WECHAT);
                break;
            case R.id.vip_type:
                // Starts payment with the selected plan and payment method.
                getPayVip();
            default:
        }
    }

    /**
     * 获取支付vip
     */
    private void getPayVip() {
        // Request fields: the stored user id, the payment method code, a fixed platform name and
        // the selected plan's id.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUserID(this));
        params.put("payWay", mSelectAccountType);
        params.put("phoneType", "Android");
        // bean must already be set by getVip or an item click before this runs.
        params.put("recId", bean.getRecId());

        // ParamUtil turns the map into one string, RUtil.publicEncrypt encrypts it, and the result
        // is sent as the raw body, so the server has to decrypt it before it can read any field.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(params)));
        EasyHttp.post(this)
                .api(new BaseApi("pay"))
                .body(body)
                .request(new HttpCallback<HttpData<PayVipBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<PayVipBean> data) {
                        PayVipBean bean = data.getData();
                        // The reply is checked in order: a non-empty URL first, then Alipay data,
                        // then WeChat data; if none is present, nothing happens.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            Intent intent = new Intent();
                            // Opens the URL in whatever app handles ACTION_VIEW for it.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(bean.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        } else if (bean.getAliAppPay() != null) {
                            // Builds the unsigned order string from the fields the server sent.
                            String orderInfo = getOrderInfo(bean.getAliAppPay().getAlipayPartner(), bean.getAliAppPay().getAlipaySell(),
                                    bean.getAliAppPay().getProductName(), bean.getAliAppPay().getProductDetails(),
                                    bean.getAliAppPay().getPrice(), bean.getAliAppPay().getOutTradeNo(),
                                    bean.getAliAppPay().getNotifyUrl());
                            LogUtil.d("==--", orderInfo);
                            String oderInfo1 = null;
                            try {
                                // Signs the string with the private key from the reply, then
                                // URL-encodes the signature as UTF-8; Java always supports UTF-8,
                                // so the catch is not expected to run.
                                oderInfo1 = URLEncoder.encode(SignUtils.sign(orderInfo, bean.getAliAppPay().getAlipayPrivateKey()), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                LogUtil.d("==--", e.getMessage());
                                e.printStackTrace();
                            }
                            // Final order string: the unsigned fields, then sign="<encoded
                            // signature>", then sign_type="RSA", joined by &.
                            String orderInfo2 = orderInfo + "&" + "sign=\"" + oderInfo1 + "\"&" + getSignType();
                            LogUtil.d("==--", orderInfo2);
                            payWithAlipay(orderInfo2);
                        } else if (bean.getWxAppPay() != null) {
                            // Passes the whole reply; payWithWeChat reads the WeChat fields from
                            // it.
                            payWithWeChat(bean);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取vip
     */
    private void getVip() {
        // Sends only the user id, encoded and encrypted the same way as in getPayVip.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUserID(this));

        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(ParamUtil.getParam(params)));
        EasyHttp.post(this)
                .api(new BaseApi("recharge"))
                .body(body)
                .request(new HttpCallback<HttpData<VipBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<VipBean> data) {
                        // Clears and refills the list in place, so the click listener keeps
                        // reading the same object.
                        listBeans.clear();
                        listBeans.addAll(data.getData().getRechargeList());
                        // Marks the plan at index 1 as selected and makes it the plan to pay for;
                        // this needs at least two plans in the reply.
                        data.getData().getRechargeList().get(1).setSelected(true);
                        bean = data.getData().getRechargeList().get(1);
                        // Gives the fresh list to the adapter so the grid redraws with the
                        // preselected item.
                        adapter.notifyAdapter(data.getData().getRechargeList(),false);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 切换
     *
     * @param type 类型
     */
    private void switchSelect(int type) {
        // Gives the chosen row the selection background, clears the other with resource 0, and
        // records the method; any other value changes nothing.
        if (type == ALIPAY) {
            mAlipayLayout.setBackgroundResource(R.mipmap.charge_select);
            mWxChatLayout.setBackgroundResource(0);
            mSelectAccountType = ALIPAY;
        } else if (type == WECHAT) {
            mAlipayLayout.setBackgroundResource(0);
            mWxChatLayout.setBackgroundResource(R.mipmap.charge_select);
            mSelectAccountType = WECHAT;
        }
    }

    /**
     * Delivered on the main thread. Only a true event reloads the plans and sets the global flag.
     * The VipEvent that mHandler posts after an Alipay result also reaches this method, because
     * this activity is still registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(VipEvent event) {
        if (event.isVip()) {
            getVip();
            MyApplication.IsVip = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so the bus stops holding and calling this
        // activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String partner, String seller, String subject, String body, String parice, String outTradeNo, String notifyUrl) {

        //设置合作者身份Id
        String orderInfo = "partner=" + "\"" + partner + "\"";

        // 设置卖家Id
        orderInfo += "&seller_id=" + "\"" + seller + "\"";

        // 设置商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + parice + "\"";

        // 服务器异步通知页面
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

        // 服务接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型
        orderInfo += "&payment_type=\"1\"";

        // 参数编码
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // Builds key="value" pairs joined by &, with the values put in unescaped; for example,
        // partner P and seller S start the string as partner="P"&seller_id="S".
        return orderInfo;
    }

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles only messages with what == 1, which is what payWithAlipay sends.
            if (msg.what == 1) {
                LogUtil.d("==--", msg.obj + "");
                // msg.obj is the map returned by PayTask.payV2, and PayResult wraps it.
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = result.getResult();
                String rs = result.getResultStatus();
                LogUtil.d("==--", resultStatus + rs);
                // Only the status "9000" counts as success: it sets the global VIP flag, posts a
                // true VipEvent, shows a toast and closes the screen. Any other status posts a
                // false VipEvent and stays on this screen.
                if (TextUtils.equals(rs, "9000")) {
                    MyApplication.IsVip = true;
                    EventBus.getDefault().post(new VipEvent(true));
                    ToastUtil.showTip(R.string.pay_vip_success);
                    finish();
                } else {
                    EventBus.getDefault().post(new VipEvent(false));
                    ToastUtil.showTip(R.string.pay_vip_fail);
                }
            }
        }
    };

    /**
     * 支付宝
     *
     * @param orderInfo 订单信息
     */
    private void payWithAlipay(final String orderInfo) {
        //异步处理
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread because payV2 blocks until the payment flow returns.
                PayTask alipay = new PayTask(OpenMembersActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // mHandler was created on the main thread, so the result is handled there.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 微信
     */
    private void payWithWeChat(PayVipBean bean) {
        // Stores the server-supplied app id in the shared Constant field before the request is
        // sent.
        Constant.WX_APP_ID = bean.getWxAppPay().getAppid();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, bean.getWxAppPay().getAppid(), true);
        // 将该app注册到微信
        msgApi.registerApp(bean.getWxAppPay().getAppid());
        // When WeChat is not installed, only a toast is shown and no request is made.
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            // Every field except packageValue comes from the reply as is, including the sign,
            // which is not computed here.
            PayReq request = new PayReq();
            request.appId = bean.getWxAppPay().getAppid();
            request.partnerId = bean.getWxAppPay().getPartnerid();
            request.prepayId = bean.getWxAppPay().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getWxAppPay().getNoncestr();
            request.timeStamp = bean.getWxAppPay().getTimestamp();
            request.sign = bean.getWxAppPay().getSign();
            msgApi.sendReq(request);
        } else {
            ToastUtil.showTip(R.string.not_install_we_chat);
        }
    }

    /**
     * Returns the fixed trailer sign_type="RSA" that goes after the signature in the Alipay order
     * string.
     */
    private String getSignType() {
        String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
        return getSignType;
    }

}
