/*
 * A contact screen that shows the QQ number and business contact passed in as intent extras, and
 * opens QQ with that number when its button is tapped.
 */
package com.raltenia.y001.phone.location.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.other.CodeUtil;

public class RelationActivity extends MyActivity {

    @BindView(R.id.one_tv)
    TextView one_tv;
    @BindView(R.id.business_tv)
    TextView business_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    protected void initView() {
        // Extras are read as is; a missing extra shows as the text "null".
        one_tv.setText("联系客服： QQ "+getIntent().getStringExtra("qq"));
        business_tv.setText("商务合作 ："+getIntent().getStringExtra("business"));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.clear_cache_tv)
    void OnClick(View view){
        switch (view.getId()){
            case R.id.clear_cache_tv:
                // Reads the qq extra again, so QQ opens with the same value that one_tv shows.
                CodeUtil.jumpToQQ(RelationActivity.this,getIntent().getStringExtra("qq"));
                break;
        }
    }
}
