/*
 * Maps each settings row to a system settings screen: auto-start, battery optimisation, location
 * services, or this app's details page, which two rows share.
 */
package com.raltenia.y001.phone.location.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.common.MyActivity;
import com.raltenia.y001.phone.location.other.RomUtils;

/**
 *    desc   : 权限设置: each row opens the matching system settings page (rows bound by
 *    PermissionActivity_ViewBinding)
 */
public class PermissionActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    void OnClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.custard_pudding_tv: //自启动设置
                // When RomUtils returns null, the app's details page opens instead.
                Intent autoStart = RomUtils.getAutoStartIntent();
                startActivity(autoStart != null ? autoStart : appDetails());
                break;
            case R.id.setting_power_tv: //电池优化
                startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                break;
            case R.id.setting_tv: //应用详情权限
            // Falls through, so both rows open the same details page.
            case R.id.custard: //后台运行
                startActivity(appDetails());
                break;
            case R.id.setting_location: //定位服务
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
        }
    }

    private Intent appDetails() {
        // The package URI of this app opens the details screen for this app rather than a list of
        // apps.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
    }
}
