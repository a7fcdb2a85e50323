/*
 * Exercises the emergency contacts and help call of SendHelpActivity, with FoundAddress making
 * every geocoder lookup return one fixed address. search opens the add dialog and types a phone,
 * add waits for the found card and taps its add button until the list grows by one, send clicks
 * help and waits for a given toast, and helpMessages keeps a user's page-1 texts titled 紧急求助.
 * Tests cover a help call carrying address and coordinates, help reaching each listed contact
 * until one is removed on screen and on the server, a number picked from the address book, and a
 * non-member sent to membership.
 */
package com.raltenia.y001.phone.location.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.MainActivity;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.TestContacts;
import com.raltenia.y001.phone.location.activity.OpenMembersActivity;
import com.raltenia.y001.phone.location.activity.SendHelpActivity;
import com.raltenia.y001.phone.location.bean.FindMessageBean;
import com.raltenia.y001.phone.location.bean.UrgentBean;
import com.raltenia.y001.phone.location.http.model.HttpData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Emergency help: contacts are added through the search dialog, the help call reaches each with the place. */
@Config(shadows = {ShadowPaidPayTask.class, SendHelpTest.FoundAddress.class}, instrumentedPackages = "com.alipay.sdk")
public class SendHelpTest extends AppTest {

    /** The Geocoder finds one address for any point (Robolectric's finds nothing). */
    @Implements(Geocoder.class)
    public static class FoundAddress {
        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets code that checks isPresent go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "北京市东城区正义路2号");
            return Collections.singletonList(address);
        }
    }

    private static View dialogView(int id) {
        // Reads from the most recently shown dialog, so callers must call it only while the dialog
        // they mean is the latest.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Types the phone into the add dialog; returns the found card. */
    private static View search(SendHelpActivity help, String phone) {
        // The title bar's right view opens the add dialog.
        help.getTitleBar().getRightView().performClick();
        // Waits for the dialog's input to exist before typing into it.
        await(() -> dialogView(R.id.tv_input_message) != null);
        ((EditText) dialogView(R.id.tv_input_message)).setText(phone);
        // The card is returned without waiting; callers either wait for it to become visible or
        // check that it stays gone.
        return dialogView(R.id.phone_layout);
    }

    private static RecyclerView add(SendHelpActivity help, String phone) {
        RecyclerView list = help.findViewById(R.id.emergency_contact_recycler);
        // The row count is taken before the search, so the wait below expects exactly one more
        // row.
        int rows = list.getAdapter().getItemCount();
        View card = search(help, phone);
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(phone, ((TextView) dialogView(R.id.phone_number)).getText().toString());
        dialogView(R.id.phone_add_iv).performClick();
        await(() -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    private static void send(SendHelpActivity help, String toast) {
        // Reset first so an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        click(help, R.id.send_help);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> helpMessages(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNo", 1);
        List<String> texts = new ArrayList<>();
        // Only page 1 is read, and messages with any other title are skipped.
        for (FindMessageBean.MessagesBean m : post("message", params, new TypeToken<HttpData<FindMessageBean>>() { }).getData().getMessages()) {
            if ("紧急求助".equals(m.getTitle())) {
                texts.add(m.getContent());
            }
        }
        return texts;
    }

    private static SendHelpActivity openHelp() {
        SendHelpActivity help = start(SendHelpActivity.class);
        View layout = help.findViewById(R.id.emergency_list_layout);
        // Waits until the screen has hidden the list area, so each test adds contacts from this
        // known empty state.
        await(() -> layout.getVisibility() == View.GONE);
        return help;
    }

    @Test
    public void helpCallCarriesThePlaceToAnAddedContact() {
        String contactPhone = newPhone();
        // The contact logs in before the helping user; his id is kept to read the help messages he
        // receives.
        int contact = login(contactPhone).getUserId();
        login(newPhone());
        becomeMember();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView place = main.findViewById(R.id.location_tv);
        // Waiting on the geocoded address puts both the fix and its address in place before the
        // help call, which carries both.
        await(() -> "北京市东城区正义路2号".equals(place.getText().toString()));

        click(main, R.id.home_110);
        SendHelpActivity help = start(SendHelpActivity.class, shadowOf(main).getNextStartedActivity());
        View layout = help.findViewById(R.id.emergency_list_layout);
        await(() -> layout.getVisibility() == View.GONE);
        RecyclerView list = add(help, contactPhone);
        // Adding the first contact makes the list area visible.
        assertEquals(View.VISIBLE, layout.getVisibility());
        await(() -> list.getChildCount() == 1);
        assertEquals(contactPhone, ((TextView) list.getChildAt(0).findViewById(R.id.home_time_tv)).getText().toString());

        send(help, "发送成功");
        assertEquals(1, helpMessages(contact).size());
        // The text ends with the FoundAddress line followed by the fix as lat,lng inside
        // full-width brackets.
        assertTrue(helpMessages(contact).get(0).endsWith("位置：北京市东城区正义路2号（39.9,116.4）"));

        click(help, R.id.send_tip);
        assertEquals("使用说明", ((TextView) dialogView(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void helpReachesEveryListedContactUntilRemoved() {
        String p1 = newPhone(), p2 = newPhone();
        int c1 = login(p1).getUserId(), c2 = login(p2).getUserId();
        int me = login(newPhone()).getUserId();
        becomeMember();
        SendHelpActivity help = openHelp();
        // With no contacts yet, the help call is answered by this toast and no message is sent.
        send(help, "暂无紧急联系人");

        add(help, p1);
        RecyclerView list = add(help, p2);
        send(help, "发送成功"); // toUserIds "c1,c2"
        assertEquals(1, helpMessages(c1).size());
        assertEquals(1, helpMessages(c2).size());

        await(() -> list.getChildCount() == 2);
        // track_tv on the first row opens a confirm dialog; confirming removes that row from the
        // adapter right away, with no wait needed.
        list.getChildAt(0).findViewById(R.id.track_tv).performClick();
        assertEquals("删除", ((TextView) dialogView(R.id.tv_message_title)).getText().toString());
        dialogView(R.id.tv_message_confirm).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 was c1, the first added, so this send reaches only c2: c1 stays at one help
        // message and c2 reaches two.
        send(help, "发送成功");
        assertEquals(1, helpMessages(c1).size());
        assertEquals(2, helpMessages(c2).size());
        // The server forgets him too, so the list stays without him when the screen reloads it.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", me);
        assertEquals(1, post("urgent", params, new TypeToken<HttpData<UrgentBean>>() { }).getData().getUrgentList().size());
    }

    /** A contact picked from the address book is searched by his number. */
    @Test
    public void aPickedContactIsSearchedByHisNumber() {
        String phone = newPhone();
        login(phone);
        login(newPhone());
        becomeMember();
        TestContacts.install(phone);
        SendHelpActivity help = openHelp();
        // The search starts with an empty number, so only the picked contact can fill it.
        View card = search(help, "");
        dialogView(R.id.textView5).performClick();
        // The address-book pick is started for a result; feeding RESULT_OK with
        // TestContacts.picked back for that same intent completes it.
        Intent pick = shadowOf(help).getNextStartedActivityForResult().intent;
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, TestContacts.picked(pick));
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(phone, ((TextView) dialogView(R.id.phone_number)).getText().toString());
    }

    @Test
    public void nonMemberSearchOpensMembership() {
        String phone = newPhone();
        login(phone);
        login(newPhone());
        SendHelpActivity help = openHelp();
        // No wait follows: membership is expected to be started by the search itself, with the
        // card still hidden.
        View card = search(help, phone);
        assertEquals(OpenMembersActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, card.getVisibility());
    }
}
