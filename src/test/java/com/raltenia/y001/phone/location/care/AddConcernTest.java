/*
 * Tests the add-care screen, where a member enters or picks a phone number and asks that user for
 * care. A found number raises a confirm dialog, and confirming sends the request, which then
 * appears unanswered in the other user's messages. The screen checks empty and malformed numbers
 * itself and leaves unregistered, own and already-cared numbers to the server, each with its own
 * toast. For a non-member, the click opens membership and shows no toast.
 */
package com.raltenia.y001.phone.location.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.TestContacts;
import com.raltenia.y001.phone.location.activity.AddConcernActivity;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.bean.FindMessageBean;
import com.raltenia.y001.phone.location.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddConcernTest extends CareTest {

    /**
     * This is the screen under test; each test sets it before submit uses it.
     */
    private AddConcernActivity add;

    /**
     * Clears earlier toasts first, so the wait matches only the toast from this submission. The
     * screen stays open between calls, so one screen takes many submissions.
     */
    private void submit(String phone, String toast) {
        ShadowToast.reset();
        ((EditText) add.findViewById(R.id.add_care_et)).setText(phone);
        click(add, R.id.textView5);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFoundNumberIsConfirmedAndAsked() {
        String pa = newPhone(), pb = newPhone();
        UserInfoBean b = login(pb);
        login(pa);
        becomeMember();
        add = start(AddConcernActivity.class);
        // The latest dialog is remembered so that the wait below recognises the confirm dialog as
        // new.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.add_care_et)).setText(pb);
        click(add, R.id.textView5);
        await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are read through its decor view, because the text helper takes a
        // View.
        assertEquals(pb, text(dialog.getWindow().getDecorView(), R.id.btn_dialog_number_phone));
        dialog.findViewById(R.id.btn_dialog_add_ok).performClick();
        await(add::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // b's first page holds this one request. The test pins the type the server gives it and
        // status 0, which means not yet answered.
        FindMessageBean.MessagesBean asked = messages(b, 1).get(0);
        assertEquals(2, asked.getType());
        assertEquals(0, asked.getStatus());
    }

    /** A contact picked from the address book with two numbers: his first number is searched and confirmed once. */
    @Test
    public void aPickedContactsFirstNumberIsAsked() throws InterruptedException {
        String pa = newPhone(), pb = newPhone(), pc = newPhone();
        login(pb);
        login(pc);
        login(pa);
        becomeMember();
        // The address-book contact has two numbers, pb then pc. Both users are registered, so a
        // search on either number would find someone.
        TestContacts.install(pb, pc);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        add = start(AddConcernActivity.class);
        // The number of dialogs shown so far, so the checks below count only the dialogs that the
        // pick adds.
        int shown = ShadowDialog.getShownDialogs().size();
        click(add, R.id.read_contacts);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Feeds back the picker's answer: the contact's row under the list that the pick asked
        // for.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, TestContacts.picked(pick));
        await(() -> ShadowDialog.getShownDialogs().size() > shown);
        // The pause and the extra wait give a second search time to show a dialog, so the count
        // check proves that there was exactly one confirmation.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(pb, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_dialog_number_phone));
        assertEquals(pb, ((EditText) add.findViewById(R.id.add_care_et)).getText().toString());
    }

    @Test
    public void numbersAreCheckedHereThenByTheServer() {
        String pa = newPhone(), pb = newPhone();
        UserInfoBean b = login(pb), a = login(pa);
        // a already cares for b, because b accepted, so entering pb later gives the already-cared
        // toast.
        request(a, pb, b, 1);
        becomeMember();
        add = start(AddConcernActivity.class);
        submit("", "请输入对方手机号");
        // These are ten digits, then eleven digits starting with 2; both fail the screen's own
        // format check before any server call.
        submit("1380000000", "请输入正确的手机号");
        submit("23800000000", "请输入正确的手机号");
        submit(newPhone(), "该用户未注册");
        submit(pa, "不能关注自己");
        submit(pb, "已关注该用户");
        assertFalse(add.isFinishing());
    }

    @Test
    public void aNonMemberIsSentToMembership() {
        login(newPhone());
        add = start(AddConcernActivity.class);
        ((EditText) add.findViewById(R.id.add_care_et)).setText("");
        click(add, R.id.textView5);
        assertEquals(OpenMembersActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // There is no toast at all: membership is checked before the number, so even empty input
        // raises nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
