/*
 * Help-center screen that shows the web page named by the intent extra "url". Starting the screen,
 * and reloading after a page error, both pass through a network check: when the active network is
 * missing or not connected, a toast shows and nothing else happens. After its check, start hands
 * startBody to the DebugLog aspect inside a closure, and startBody opens the screen only for a
 * non-empty url. Once open, the browser view's page callbacks drive the progress bar, the
 * pull-to-refresh state, the title and the loading, complete and error states of the hint layout.
 * The back key steps back through page history before closing the screen.
 */
package com.raltenia.y001.phone.location.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.action.StatusAction;
import com.raltenia.y001.phone.location.aop.CheckNet;
import com.raltenia.y001.phone.location.aop.CheckNetAspect;
import com.raltenia.y001.phone.location.aop.DebugLog;
import com.raltenia.y001.phone.location.aop.DebugLogAspect;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.helper.ActivityStackManager;
import com.raltenia.y001.phone.location.widget.BrowserView;
import com.raltenia.y001.phone.location.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 帮助中心
 */
public class HelpCenterActivity extends MyActivity implements OnRefreshListener, StatusAction {
    @BindView(R.id.hl_browser_hint)
    HintLayout mHintLayout;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.sl_browser_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.wv_browser_view)
    BrowserView mBrowserView;

    /**
     * Static descriptions of the start and reload executions. They are built once in the static
     * block and reused for every join point made from them, so they are set before either method
     * can run.
     */
    private static JoinPoint.StaticPart startJoinPoint = null;
    private static JoinPoint.StaticPart reloadJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each signature records the method name, owning class, parameter types and names, and
        // return type. Aspects that read the join point therefore see start(Context, String) and
        // reload() as declared.
        Factory factory = new Factory("HelpCenterActivity.java", HelpCenterActivity.class);
        startJoinPoint =factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "com.raltenia.y001.phone.location.activity.HelpCenterActivity", "android.content.Context:java.lang.String", "context:url", "", "void"), 44);
        reloadJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reload", "com.raltenia.y001.phone.location.activity.HelpCenterActivity", "", "", "", "void"), 117);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    /**
     * Reloads the page only after the network check. The CheckNet annotation is read by reflection
     * on the first call and cached in reloadCheckNetAnnotation, so later calls skip the lookup.
     */
    @CheckNet
    private void reload() {
        try {
            JoinPoint joinPoint = Factory.makeJP(reloadJoinPoint, this, this);
            CheckNetAspect checkNetAspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = reloadCheckNetAnnotation;
            if (annotation == null) {
                annotation = HelpCenterActivity.class.getDeclaredMethod("reload").getAnnotation(CheckNet.class);
                reloadCheckNetAnnotation = annotation;
            }
            reloadWithNetCheck(this, joinPoint, checkNetAspect, proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Caches for annotations read off start by reflection: the CheckNet one for startWithNetCheck
     * and the DebugLog one for startBodyWithDebugLog. Both are null until the first call.
     */
    private static Annotation startCheckNetAnnotation = null;
    private static Annotation debugLogAnnotation = null;

    @CheckNet
    @DebugLog
    public static void start(Context context, String url) {
        try {
            // start is static, so the join point gets null for both this and target; context and
            // url are recorded as its arguments.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context, url);
            CheckNetAspect checkNetAspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = startCheckNetAnnotation;
            if (annotation == null) {
                annotation = HelpCenterActivity.class.getDeclaredMethod("start", Context.class, String.class).getAnnotation(CheckNet.class);
                startCheckNetAnnotation = annotation;
            }
            startWithNetCheck(context, url, joinPoint, checkNetAspect, proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static Annotation reloadCheckNetAnnotation;
    /**
     * The reload goes ahead when no Application or ConnectivityManager is available. Only an
     * active network that is missing or not connected stops it, and in that case a toast shows.
     */
    private static final void reloadWithNetCheck(HelpCenterActivity thisObj, JoinPoint joinPoint, CheckNetAspect checkNetAspect, ProceedingJoinPoint proceedingJoinPoint, CheckNet checkNet) {
        Application application = ActivityStackManager.getInstance().getApplication();
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, so both that case
                // and a network that is not connected count as offline.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    ToastUtils.show(R.string.common_network);
                    return;
                }
            }
        }
        reloadBody(thisObj, proceedingJoinPoint);
    }

    /**
     * Applies the same offline rule as reloadWithNetCheck. When the check passes, the call goes on
     * through the DebugLog wrapper rather than straight to startBody.
     */
    private static final void startWithNetCheck(Context context, String url, JoinPoint joinPoint, CheckNetAspect checkNetAspect, ProceedingJoinPoint proceedingJoinPoint, CheckNet checkNet) {
        Application application = ActivityStackManager.getInstance().getApplication();
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    ToastUtils.show(R.string.common_network);
                    return;
                }
            }
        }
        startBodyWithDebugLog(context, url, proceedingJoinPoint);
    }

    /**
     * A null or empty url opens nothing and reports nothing. The method is not private because
     * HelpCenterActivity$AjcClosure1 calls it from the same package.
     */
    static final void  startBody(Context context, String url, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    private static final void startBodyWithDebugLog(Context context, String url, JoinPoint joinPoint) {
        try {
            DebugLogAspect debugLogAspect = DebugLogAspect.aspectOf();
            // The array order must match the order in which HelpCenterActivity$AjcClosure1.run
            // unpacks it: context, url, join point.
            ProceedingJoinPoint closureJoinPoint = new HelpCenterActivity$AjcClosure1(new Object[]{context, url, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = debugLogAnnotation;
            if (annotation == null) {
                // Looks up start a second time, now for its DebugLog annotation, which is cached
                // apart from the CheckNet one.
                annotation = HelpCenterActivity.class.getDeclaredMethod("start", Context.class, String.class).getAnnotation(DebugLog.class);
                debugLogAnnotation = annotation;
            }
            // The aspect receives the closure as a proceeding join point, so startBody runs only
            // if the aspect proceeds with it.
            debugLogAspect.aroundJoinPoint(closureJoinPoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The loading state stays until onPageFinished calls showComplete, or until
        // onReceivedError replaces it with the error view.
        showLoading();
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        // The "url" key matches the extra written by startBody.
        String url = getString("url");
        mBrowserView.loadUrl(url);
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Returning true consumes the back key, so the screen stays open while there is page history;
     * without history the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键时网页可以后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The activity's resume, pause and destroy steps are each forwarded to the browser view
        // before the activity's own handling.
        mBrowserView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBrowserView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBrowserView.onDestroy();
        super.onDestroy();
    }

    /**
     * {@link android.webkit.WebViewClient}
     */
    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is shown when each page starts, filled by onProgressChanged, and hidden
            // again in onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Ends any pull-to-refresh that onRefresh began, then swaps the loading hint for the
            // page.
            mRefreshLayout.finishRefresh();
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view's click calls reload, which checks the network before reloading the
            // page.
            post(() -> showError(listener -> {
                reload();
            }));
        }
    }

    /**
     * {@link android.webkit.WebChromeClient}
     */
    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title leaves the previous title in place.
            if (title != null) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView reports progress from 0 to 100 and passes it straight to the bar.
            mProgressBar.setProgress(newProgress);
        }
    }

    /**
     * Performs the actual reload. reloadWithNetCheck calls it only after its check passes.
     */
    private static final void reloadBody(HelpCenterActivity thisObj, JoinPoint joinPoint) {
        thisObj.mBrowserView.reload();
    }

    /**
     * Pull-to-refresh reloads directly, without the network check that reload() applies.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mBrowserView.reload();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // At each call site T is inferred as RuntimeException, so this cast is unchecked and the
        // original throwable, checked or not, travels up unchanged. The RuntimeException return
        // type lets callers write throw rethrow(...), which satisfies the compiler's flow
        // analysis.
        throw (T) th;
    }
}
