/*
 * Shows one of two pages in the main container, switching between them from the two tab buttons
 * and opening the care list first.
 */
package com.raltenia.y001.phone.location;

import androidx.fragment.app.Fragment;

import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.fragment.FindFragment;
import com.raltenia.y001.phone.location.fragment.MeFragment;

/**
 * Home screen: the care list page (首页) and the me page (我的).
 */
public final class MainActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.main_home).setOnClickListener(v -> show(FindFragment.newInstance()));
        findViewById(R.id.main_me).setOnClickListener(v -> show(MeFragment.newInstance()));
    }

    @Override
    protected void initData() {
        show(FindFragment.newInstance());
    }

    /**
     * replace drops the current page, so each tab tap builds a fresh fragment with no kept state;
     * commitNow runs the swap before returning.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commitNow();
    }
}
