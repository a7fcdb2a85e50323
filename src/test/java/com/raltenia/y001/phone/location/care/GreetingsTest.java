/*
 * Checks the greetings screen opened from a card after a is linked to b and made a member: the
 * list holds five rows, a tap on the first sends its preset text at once, and the last opens a
 * dialog for custom text. That dialog stays open while its input is empty and sends once text is
 * typed. The sent texts are read back from b's first message page, where the index-0 checks expect
 * the newest message first.
 */
package com.raltenia.y001.phone.location.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.activity.GreetingsActivity;
import com.raltenia.y001.phone.location.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GreetingsTest extends CareTest {

    @Test
    public void aPresetSendsAtOnceAndTheCustomSlotAsks() {
        String pa = newPhone(), pb = newPhone();
        UserInfoBean b = login(pb), a = login(pa);
        request(a, pb, b, 1);
        becomeMember();
        MainActivity main = start(MainActivity.class);
        RecyclerView cards = main.findViewById(R.id.find_recycler);
        await(() -> cards.getAdapter().getItemCount() == 1);
        row(cards, 0).findViewById(R.id.greetings_layout).performClick();
        GreetingsActivity greetings = start(GreetingsActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = greetings.findViewById(R.id.greetings_recycler);
        // Five rows are expected: four presets plus the custom slot at index 4.
        await(() -> list.getAdapter().getItemCount() == 5);

        row(list, 0).performClick();
        await(() -> "发送完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(messages(b, 1).get(0).getContent().endsWith("早上好"));

        // Reset so the next wait can only be met by the toast of the custom send, not by the
        // earlier toast with the same text.
        ShadowToast.reset();
        row(list, 4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the input still empty must leave the dialog showing and send nothing.
        dialog.findViewById(R.id.btn_dialog_add_ok).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText("多喝水");
        dialog.findViewById(R.id.btn_dialog_add_ok).performClick();
        await(() -> "发送完成".equals(ShadowToast.getTextOfLatestToast()));
        // The request, the preset and the custom text: the empty try sent nothing.
        assertEquals(3, messages(b, 1).size());
        assertTrue(messages(b, 1).get(0).getContent().endsWith("多喝水"));
    }
}
