package com.raltenia.y001.phone.location;

import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.fragment.FindFragment;

/**
 * Home screen: the care list page.
 */
public final class MainActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, FindFragment.newInstance())
                .commitNow();
    }
}
