package com.raltenia.y001.phone.location.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a QQ chat with the given number, or tells the user QQ is not installed.
 */
public final class CodeUtil {

    public static void jumpToQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showTip("请先安装QQ");
        }
    }
}
