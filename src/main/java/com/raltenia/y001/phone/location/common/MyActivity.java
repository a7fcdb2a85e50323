/*
 * Base for the app's screens. onCreate sets the subclass layout, binds annotated views with
 * ButterKnife, finds the first TitleBar in the content tree and routes its clicks here, applies
 * the status-bar style, and only then calls initView followed by initData, so both can use bound
 * views. As an OnHttpListener it shows a failure's message as a toast. It also offers one lazily
 * built, non-cancelable progress dialog and small helpers for starting screens, reading intent
 * strings and posting to the window's UI thread.
 */
package com.raltenia.y001.phone.location.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.raltenia.y001.phone.location.action.ToastAction;

import butterknife.ButterKnife;

/**
 * Screen base: sets the layout, binds the views, then runs initView and initData.
 */
public abstract class MyActivity extends AppCompatActivity implements ToastAction, OnTitleBarListener, OnHttpListener<Object> {

    protected Bundle savedInstanceState;
    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initView and initData, which take no arguments, can read the restored state.
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views exist only after the layout is
        // inflated.
        ButterKnife.bind(this);
        // Depth-first search of the content view; the result is null when the layout has no
        // TitleBar, so later uses check for it.
        mTitleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        // Subclasses change the style by overriding createStatusBarConfig; init applies it before
        // the views are set up.
        mImmersionBar = createStatusBarConfig();
        mImmersionBar.init();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Returns the first TitleBar in child order, searching each child group fully before its later
     * siblings.
     */
    private static TitleBar findTitleBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar bar = findTitleBar((ViewGroup) view);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @NonNull
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button acts as the back key.
        onBackPressed();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Returns null when the starting intent has no such extra.
     */
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    public boolean post(Runnable r) {
        return getWindow().getDecorView().post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return getWindow().getDecorView().postDelayed(r, delayMillis);
    }

    /** Shows a waiting dialog. */
    public void showDialog() {
        // Built once and reused; cancel is turned off, so only hideDialog closes it.
        if (mDialog == null) {
            mDialog = new Dialog(this);
            mDialog.setContentView(new ProgressBar(this));
            mDialog.setCancelable(false);
        }
        // Calling again while it already shows does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // Shows the exception message; subclasses override onSucceed to read results.
        toast(e.getMessage());
    }
}
