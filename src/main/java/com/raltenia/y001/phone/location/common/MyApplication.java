/*
 * Application subclass that acts as its own lifecycle owner and sets up process-wide libraries
 * when the process starts. onCreate marks the lifecycle as created, installs MultiDex, runs
 * initSdk and only then stores itself for getInstance. initSdk configures toast logging, the title
 * bar style, crash capture and Bugly reporting, default refresh header and footer, activity stack
 * tracking, push, the HTTP client with its server and request handler, and swipe-back filtering.
 * The public static fields userInfoBean, IsVip, location and site are plain shared state that any
 * caller can read or overwrite.
 */
package com.raltenia.y001.phone.location.common;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.billy.android.swipe.SmartSwipeBack;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.action.SwipeAction;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.helper.ActivityStackManager;
import com.raltenia.y001.phone.location.http.model.RequestHandler;
import com.raltenia.y001.phone.location.http.server.ReleaseServer;
import com.raltenia.y001.phone.location.other.AppConfig;
import com.raltenia.y001.phone.location.other.CrashHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.OkHttpClient;

public final class MyApplication extends Application implements LifecycleOwner {

    private static MyApplication mInstance;
    /**
     * This class only ever dispatches ON_CREATE to the registry, so observers see it reach the
     * created state and go no further.
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    public static UserInfoBean userInfoBean;
    /**
     * This class never assigns it, so it stays false for the whole process unless other code sets
     * it.
     */
    public static boolean IsVip = false;
    public static String location;
    public static String site;

    /**
     * 获取当前 Application 对象
     */
    public static MyApplication getInstance() {
        // Returns null until onCreate has finished running initSdk and assigned the instance.
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // Runs before initSdk, so the third-party classes loaded there are looked up after the
        // secondary dex files are installed.
        MultiDex.install(this);
        // 初始化第三方组件
        initSdk(this);

        // Assigned only after initSdk returns, so any getInstance call made during library setup
        // still gets null.
        mInstance = this;

    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }


    /**
     * 初始化一些第三方框架
     */
    public static void initSdk(Application application) {
        // 吐司工具类
        ToastUtils.init(application);
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // The default check decides whether the toast is intercepted; its result is only
                // logged here and returned unchanged.
                boolean intercept = super.intercept(toast, text);
                if (intercept) {
                    Log.e("Toast", "空 Toast");
                } else {
                    Log.i("Toast", text.toString());
                }
                return intercept;
            }
        });

        // 标题栏工具类
        TitleBar.initStyle(new TitleBarLightStyle(application) {

            @Override
            public Drawable getBackground() {
                // A new drawable is built on every call, resolving colorPrimary through the
                // application context.
                return new ColorDrawable(ContextCompat.getColor(application, R.color.colorPrimary));
            }

            @Override
            public Drawable getBackIcon() {
                return getDrawable(R.drawable.arrows_left_ic);
            }
        });

        // 崩溃异常捕捉
        CrashHandler.register(application);

        // 初始化 Bugly
        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), AppConfig.isDebug());

        //初始化刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicsHeader(context).setEnableLastTime(false));

        //初始化刷新底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));


        //Activity栈管理初始化
        ActivityStackManager.getInstance().init(application);

        // 推送，仅调试模式下开启日志
        JPushInterface.setDebugMode(AppConfig.isDebug());
        // Debug mode is set just before init, so the push library's logging follows the debug flag
        // from the start.
        JPushInterface.init(application);

        // 网络请求框架初始化
        EasyConfig.with(new OkHttpClient())
                // 是否打印日志
                .setLogEnabled(AppConfig.isDebug())
                // 设置服务器配置
                .setServer(new ReleaseServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求重试次数
                .setRetryCount(2)
                // 添加全局请求头
                .addHeader("Content-Disposition", "text/html;charset=UTF-8")
                .into();

        // 滑动返回
        SmartSwipeBack.activitySlidingBack(application, activity -> {
            // 过滤指定的 Activity，参数为 true 表示当前 Activity 可以滑动返回，反之则不可以滑动返回
            if (activity instanceof SwipeAction) {
                // An activity that implements SwipeAction decides for itself through
                // isSwipeEnable.
                return ((SwipeAction) activity).isSwipeEnable();
            }
            // Any activity that does not implement SwipeAction can swipe back.
            return true;
        });
    }
}
