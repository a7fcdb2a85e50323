/*
 * Base for the app's pages inside a MyActivity. onCreateView inflates the subclass layout without
 * attaching it and binds its views, and onViewCreated then calls initView followed by initData, so
 * both run once the view exists and getView returns it. As an HTTP listener it toasts a failure's
 * message and ignores success unless a subclass overrides it.
 */
package com.raltenia.y001.phone.location.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import butterknife.ButterKnife;

/**
 * Page base: inflates the layout, binds the views, then runs initView and initData.
 */
public abstract class MyFragment<A extends MyActivity> extends Fragment implements OnHttpListener<Object> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false because the fragment system adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // The cast is not checked at run time; the result is null while the page is not attached.
        return (A) getActivity();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.show(e.getMessage());
    }
}
