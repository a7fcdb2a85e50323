/*
 * Checks the friend settings reached from the first card on the home list, with two fresh phones
 * where b logs in before a and request links a to b. The first test opens the settings screen from
 * that card, picks a relation and types a name, saves, then starts the same intent again and
 * deletes, reading a's cares back after each screen finishes. The second shows that before
 * becomeMember both the settings and greetings entries on the card start OpenMembersActivity, and
 * after it the greetings entry starts GreetingsActivity.
 */
package com.raltenia.y001.phone.location.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.FriendSettingActivity;
import com.raltenia.y001.phone.location.activity.GreetingsActivity;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.bean.CareBean;
import com.raltenia.y001.phone.location.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FriendSettingTest extends CareTest {

    @Test
    public void settingsAreEditedSavedAndDeleted() {
        String pa = newPhone(), pb = newPhone();
        UserInfoBean b = login(pb), a = login(pa);
        request(a, pb, b, 1);
        becomeMember();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.find_recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.message_setting_layout).performClick();
        // The intent the card click started is kept so the same settings screen can be started a
        // second time for the delete step.
        Intent intent = shadowOf(main).getNextStartedActivity();
        FriendSettingActivity setting = start(FriendSettingActivity.class, intent);
        // Before any edit, both the remark and the phone field show b's phone number.
        assertEquals(pb, text(setting.getWindow().getDecorView(), R.id.setting_remark));
        assertEquals(pb, text(setting.getWindow().getDecorView(), R.id.et_register_phone));

        click(setting, R.id.setting_relation_layout);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_menu_list);
        // Index 2 is the third menu entry, the relation that must read back as 爸爸 after saving.
        shadowOf(menu).performItemClick(2);
        ((EditText) setting.findViewById(R.id.setting_name)).setText("老王");
        click(setting, R.id.btn_register_commit);
        // Saving finishes the screen; waiting for that keeps the cares(a) read from running ahead
        // of the save.
        await(setting::isFinishing);
        CareBean.CareListBean care = cares(a).get(0);
        assertEquals("老王", care.getNickName());
        assertEquals("爸爸", care.getRelation());

        setting = start(FriendSettingActivity.class, intent);
        // The title bar's right view deletes the relation; once the screen finishes, a has no
        // cares left.
        setting.getTitleBar().getRightView().performClick();
        await(setting::isFinishing);
        assertTrue(cares(a).isEmpty());
    }

    @Test
    public void aNonMemberIsSentToMembershipFromTheCard() {
        String pa = newPhone(), pb = newPhone();
        UserInfoBean b = login(pb), a = login(pa);
        request(a, pb, b, 1);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.find_recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        // getNextStartedActivity takes each started intent off the queue, so each pass checks only
        // the intent its own click started.
        for (int id : new int[]{R.id.message_setting_layout, R.id.greetings_layout}) {
            row(list, 0).findViewById(id).performClick();
            assertEquals(OpenMembersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        becomeMember();
        // The list is not reloaded: the same card lets greetings through once becomeMember has
        // run.
        row(list, 0).findViewById(R.id.greetings_layout).performClick();
        assertEquals(GreetingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
