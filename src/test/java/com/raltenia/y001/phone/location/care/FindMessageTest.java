/*
 * Tests the message list of a user who receives care requests and greetings. Users are set up on
 * the server through the CareTest helpers, and then the screen is driven and checked against both
 * its rows and the server. The first test covers paging, a swipe-delete followed by a reload,
 * accepting a row after the reload, and clear-all. The second test shows that rejecting changes
 * only the row's state, while accepting makes each user care for the other.
 */
package com.raltenia.y001.phone.location.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.FindMessageActivity;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class FindMessageTest extends CareTest {

    /**
     * The list of the screen under test. The await helper reads it, so each test sets it first.
     */
    private RecyclerView list;

    /** Waits for the rows, then lets the refresh layout's header/footer finish (it closes after 1 s). */
    private void await(int rows, int position, String state) {
        // With a null state only the row count is checked; otherwise the row at position must also
        // show that state text.
        await(() -> list.getAdapter().getItemCount() == rows
                && (state == null || state.equals(text(row(list, position), R.id.friend_state_tv))));
        // idleFor runs the main looper's tasks that fall due within two seconds, which is past
        // that one-second close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void greet(UserInfoBean from, int times) {
        for (int i = 0; i < times; i++) {
            // Each greeting goes from from to the first person he cares for, with titles numbered
            // from 0.
            call("greetings/send", "userId", from.getUserId(), "careId", cares(from).get(0).getCareId(), "title", "问候" + i);
        }
    }

    @Test
    public void pagesAnswersDeletesAndClears() throws InterruptedException {
        String pa = newPhone(), pb = newPhone(), pc = newPhone(), pd = newPhone();
        UserInfoBean b = login(pb), c = login(pc), d = login(pd), a = login(pa);
        // a ends up with 12 messages: b's accepted request, 9 greetings, and the open requests
        // from c and d. The list shows 10 rows first and 12 after one load-more.
        request(b, pa, a, 1);
        greet(b, 9);
        request(c, pa, a, 0);
        request(d, pa, a, 0);
        FindMessageActivity messages = start(FindMessageActivity.class);
        list = messages.findViewById(R.id.find_message_recycler);
        SmartRefreshLayout refresh = messages.findViewById(R.id.rl_status_refresh);
        await(10, 0, null);
        refresh.autoLoadMore();
        await(12, 0, null);
        // Page 2 said isNextPage 0: a later load-more fetches nothing, though a page 3 now exists.
        greet(b, 9);
        // This calls onLoadMore directly. The pause gives any fetch time to return, so the
        // unchanged count of 12 shows that nothing was added.
        messages.onLoadMore(refresh);
        Thread.sleep(300);
        await(12, 0, null);

        // Swipe-delete d's request (row 0); the reload shows 9 greetings, then c's request (row 9).
        // Accept must answer the row shown, not row 9 of the rows held before the reload (a greeting).
        ((ViewGroup) row(list, 0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        await(10, 0, null);
        assertEquals("关注请求", text(row(list, 9), R.id.home_name_tv));
        row(list, 9).findViewById(R.id.btn_dialog_add_ok).performClick();
        await(10, 9, "已同意");
        // After the accept, a cares for b at index 0 and for c at index 1.
        assertEquals(pc, cares(a).get(1).getTelphone());

        messages.getTitleBar().getRightView().performClick();
        // Confirming the clear dialog empties both the list and a's messages on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        await(0, 0, null);
        assertTrue(messages(a, 1).isEmpty());
    }

    @Test
    public void acceptCaresBothWaysRejectNeither() {
        String pa = newPhone(), pb = newPhone(), pc = newPhone();
        UserInfoBean b = login(pb), c = login(pc), a = login(pa);
        request(b, pa, a, 0);
        request(c, pa, a, 0);
        list = start(FindMessageActivity.class).findViewById(R.id.find_message_recycler);
        await(2, 0, null);
        // Going by the checks below, row 0 is c's request and row 1 is b's, so c is rejected and b
        // is accepted.
        row(list, 0).findViewById(R.id.btn_dialog_add_cancel).performClick();
        await(2, 0, "已拒绝");
        row(list, 1).findViewById(R.id.btn_dialog_add_ok).performClick();
        await(2, 1, "已同意");
        assertEquals(1, cares(a).size());
        assertEquals(pb, cares(a).get(0).getTelphone());
        assertEquals(pa, cares(b).get(0).getTelphone());
        // Rejecting leaves c caring for no one, while accepting b added exactly one care on each
        // side.
        assertTrue(cares(c).isEmpty());
    }
}
