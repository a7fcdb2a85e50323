/*
 * Checks ShareDialog.Builder shown over MainActivity: the sheet lists four targets in a fixed
 * order, and tapping any target or cancel closes it. recordWeChat swaps the builder's private
 * mWxApi for a proxy that records each sendReq and forwards every call to the original API, so the
 * three WeChat requests can be inspected for scene, title, description, URL and thumbnail. The SDK
 * log shows each WeChat send failing, and the QQ tap ends with -6 logged under the tag location.
 */
package com.raltenia.y001.phone.location.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The share sheet, built as the me page builds it, from the home screen. */
public class ShareTest extends AppTest {

    /** Wraps the sheet's served WeChat API: records each request, then hands it on to the SDK. */
    private static void recordWeChat(ShareDialog.Builder sheet, List<BaseReq> sent) throws Exception {
        // Reflection is needed because mWxApi is private; it runs on each new builder, since every
        // pass builds its own sheet with its own field.
        Field field = ShareDialog.Builder.class.getDeclaredField("mWxApi");
        field.setAccessible(true);
        IWXAPI served = (IWXAPI) field.get(sheet);
        // Every method is forwarded, not only sendReq, so the sheet sees the API it was built
        // with; a request is recorded before forwarding, so it is kept even when the SDK refuses
        // it.
        field.set(sheet, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return method.invoke(served, args);
        }));
    }

    @Test
    public void fourTargetsSendTheWebPageAndCloseTheSheet() throws Exception {
        MainActivity main = start(MainActivity.class);
        List<BaseReq> sent = new ArrayList<>();
        String[] names = {"微信", "微信群", "朋友圈", "QQ"};
        // One pass more than there are names: passes 0 to 3 tap each target and the last taps
        // cancel, so five sheets are shown in all.
        for (int target = 0; target <= names.length; target++) {
            ShareDialog.Builder sheet = new ShareDialog.Builder(main).setShareTitle("标题")
                    .setShareDescription("说明").setShareUrl("http://127.0.0.1:8642/share");
            recordWeChat(sheet, sent);
            sheet.show();
            RecyclerView targets = sheet.findViewById(R.id.content_rv);
            // getChildCount counts laid-out rows, so the wait ends only once all four targets are
            // on screen.
            await(() -> targets.getChildCount() == names.length);
            for (int i = 0; i < names.length; i++) {
                assertEquals(names[i], ((TextView) targets.getChildAt(i).findViewById(R.id.content_tv)).getText().toString());
            }
            if (target < names.length) {
                targets.getChildAt(target).performClick();
            } else {
                sheet.findViewById(R.id.cancel_tv).performClick();
            }
            assertFalse(sheet.isShowing());
        }

        // Only the first three targets send WeChat requests, in tap order: 微信 and 微信群 as session
        // and 朋友圈 as timeline; QQ and cancel record none.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        assertEquals(scenes.length, sent.size());
        for (int i = 0; i < scenes.length; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
            assertEquals(scenes[i], req.scene);
            assertEquals("标题", req.message.title);
            assertEquals("说明", req.message.description);
            assertEquals("http://127.0.0.1:8642/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // thumbData must be non-empty for each request.
            assertTrue(req.message.thumbData.length > 0);
            assertTrue(req.checkArgs()); // the SDK's own check before handing on to WeChat
        }
        // The served SDK took each one and, finding no WeChat, sent nothing on.
        assertEquals(scenes.length, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(log -> log.msg.startsWith("sendReq failed")).count());
        // QQ went to its stand-in, which answers not installed: the listener logs the error code.
        await(() -> ShadowLog.getLogsForTag("location").stream().anyMatch(log -> "-6".equals(log.msg)));
    }
}
