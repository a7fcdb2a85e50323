/*
 * Drives the feedback screens against the test server: a logged-in user types feedback, sends it,
 * and the replies screen lists it. The first test checks the character counter, that the screen
 * finishes with its thank-you toast, and that the replies list ends with two rows, the sent text
 * and a reply. The second test shows that empty and blank input raise the same toast and keep the
 * screen open, and asks the server directly to prove that nothing was stored for that user.
 */
package com.raltenia.y001.phone.location.account;

import static com.raltenia.y001.phone.location.account.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.FeedBackActivity;
import com.raltenia.y001.phone.location.activity.FeedBackMsgActivity;
import com.raltenia.y001.phone.location.adapter.FeedBackMsgAdapter;
import com.raltenia.y001.phone.location.bean.FeedBackMsgBean;
import com.raltenia.y001.phone.location.http.model.HttpData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

public class FeedBackTest extends AppTest {

    @Test
    public void feedbackIsCountedSentAndRepliesListed() {
        String phone = newPhone();
        login(phone);
        FeedBackActivity feedBack = start(FeedBackActivity.class);
        ((EditText) feedBack.findViewById(R.id.input_et2)).setText("定位不准确");
        // The counter counts characters: this five-character text shows 5 of the 200 limit.
        assertEquals("5/200", text(feedBack, R.id.count_tv2));
        ((EditText) feedBack.findViewById(R.id.mobile_et)).setText(phone);
        click(feedBack, R.id.submit_feed);
        await(feedBack::isFinishing);
        await(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));

        FeedBackMsgActivity replies = start(FeedBackMsgActivity.class);
        RecyclerView list = replies.findViewById(R.id.feed_back_msg_recycler);
        FeedBackMsgAdapter adapter = (FeedBackMsgAdapter) list.getAdapter();
        // The list fills after the screen's request answers, so the row checks first wait for both
        // rows. Row 1 is the server's answer to row 0.
        await(() -> adapter.getItemCount() == 2);
        assertEquals("定位不准确", adapter.getItem(0).getContent());
        assertTrue(adapter.getItem(1).getContent().startsWith("回复："));
    }

    @Test
    public void emptyFeedbackToastsAndSendsNothing() {
        String userId = login(newPhone()).getUserId() + "";
        FeedBackActivity feedBack = start(FeedBackActivity.class);
        click(feedBack, R.id.submit_feed);
        ((EditText) feedBack.findViewById(R.id.input_et2)).setText("   ");
        click(feedBack, R.id.submit_feed);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedBack.isFinishing());
        // The test reads the server's feedback list for this user instead of trusting the screen,
        // so an empty list proves nothing was sent.
        HttpData<FeedBackMsgBean> sent = post("feedback/msg", new HashMap<>(Collections.singletonMap("userId", userId)),
                new TypeToken<HttpData<FeedBackMsgBean>>() { });
        assertTrue(sent.getData().getFeedbackList().isEmpty());
    }
}
