/*
 * Holds the HTTP layer's shared string constants: a product identifier, a channel identifier and
 * one relative endpoint path per server action. The actions cover SMS codes and login, care cards,
 * membership payment, device activation, feedback, location upload and tracks, alarms and
 * search-and-rescue entries, message settings, geofences and greetings. There are no methods or
 * state, only public static final Strings read directly from the class. None of the paths starts
 * with a slash; BaseApi accepts strings of the same form as its api value.
 */
package com.raltenia.y001.phone.location.http;

public class ChatApi {

    //商家ID
      public static final String PRODUCTID = "locate2";

    /**
     * Computed once when the class initialises: replaceAll removes every "A" from "A2011", leaving
     * "2011". The first argument is a regular expression, so replacing it with a character that
     * has regex meaning would change the result.
     */
    public static final String channelid = "A2011".replaceAll("A", "");


    //获取验证码
    public static final String getCode = "get/smsCode";
    //登陆
    public static final String getPhoneLogin = "telphone/login";
    //首页关爱卡列表
    public static final String getCardList = "care";
    //充值会员列表
    public static final String getVipList = "recharge";
    //支付请求
    public static final String getPay = "pay";


    //数字关爱卡查询(我的信息地址)
    public static final String getSearchCare = "care/search";
    //添加关爱卡
    public static final String getAddCare = "care/add";


    //删除关爱卡
    public static final String getDeleteCare = "care/del";
    //激活设备
    public static final String ACTIVATE = "activate";
    //上传反馈意见
    public static final String getAddFeed = "feedback";
    //游客第一次定位
    public static final String getLocation = "location";
    //"我的"首页界面
    public static final String getMeIndex = "personal/index";



    //上传定位
    public static final String getLocationAdd = "location/add";
    //报警接口
    public static final String getUrgentAdd = "urgent/add";
    //消息推送接口
    public static final String getMessageSetting = "care/info/set";


    //关于关爱请求
    public static final String getCareApply = "care/apply";
    //关爱消息推送界面
    public static final String getCareMessage = "message";
    //关爱消息删除
    public static final String getCareMessageDelete = "message/del";
    //版本更新
    public static final String getUpdateApp = "version/set";
    //上传搜救信息
    public static final String getUrgent = "urgent";
    //搜救界面列表
    public static final String getSearchUrgent = "urgent/search";
    //删除搜救信息
    public static final String getUrgentDelete = "urgent/del";
    //更新设备信息
    public static final String getLocationUpdate = "location/update";
    //轨迹上报
    public static final String getTrackReport = "track/report";
    //获取反馈成功界面
    public static final String getFeedBackMsg = "feedback/msg";
    //电子围栏界面获取
    public static final String getGeofence = "geofence";
    //电子围栏推送成功信息
    public static final String getGeofenceReport = "geofence/report";
    //电子围栏删除
    public static final String getLocationDel = "location/del";
    //获取问候消息
    public static final String getGreetings = "greetings";
    //发送静音问候
    public static final String getSendGreetings = "greetings/send";
    //添加搜救卡
    public static final String getUrgentHelp = "urgent/help";

}
