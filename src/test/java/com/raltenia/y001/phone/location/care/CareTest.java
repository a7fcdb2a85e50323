/*
 * Base of the care tests. It gives helpers that set up and read server state directly over
 * AppTest's post, and view helpers for reading list rows. params turns alternating keys and values
 * into a map; call, messages and cares each post such a map to one path and unwrap the answer.
 * request sends a care request and, when given a status other than 0, has the receiver answer the
 * first message on his first page.
 */
package com.raltenia.y001.phone.location.care;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.raltenia.y001.phone.location.AppTest;
import com.raltenia.y001.phone.location.bean.CareBean;
import com.raltenia.y001.phone.location.bean.FindMessageBean;
import com.raltenia.y001.phone.location.bean.UserInfoBean;
import com.raltenia.y001.phone.location.help.ShadowPaidPayTask;
import com.raltenia.y001.phone.location.http.model.HttpData;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the care tests: one sandbox with the paid billing shadow (becomeMember) and a Geocoder that
 * names each place "lat,lng"; server-side set-up of care requests and their answers.
 */
@Config(shadows = {ShadowPaidPayTask.class, CareTest.ShadowPlaces.class}, instrumentedPackages = "com.alipay.sdk")
abstract class CareTest extends AppTest {

    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        /**
         * Reporting the geocoder as present lets callers that test isPresent go on to
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, lat + "," + lng);
            return Collections.singletonList(address);
        }
    }

    /** The list's rows as views (lays the list out first). */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out a 20000-pixel-tall list makes the layout manager bind and place
        // the rows these tests read. findViewByPosition returns null for a row that was not laid
        // out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key, value, and each key must be a String. For example, ("userId",
        // 5, "pageNo", 1) gives {userId=5, pageNo=1}. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static HttpData<Object> call(String path, Object... keysAndValues) {
        // The anonymous TypeToken subclass keeps the generic answer type available to Gson at run
        // time.
        return post(path, params(keysAndValues), new TypeToken<HttpData<Object>>() { });
    }

    static List<FindMessageBean.MessagesBean> messages(UserInfoBean user, int pageNo) {
        return AppTest.<FindMessageBean>post("message", params("userId", user.getUserId(), "pageNo", pageNo),
                new TypeToken<HttpData<FindMessageBean>>() { }).getData().getMessages();
    }

    static List<CareBean.CareListBean> cares(UserInfoBean user) {
        return AppTest.<CareBean>post("care", params("userId", user.getUserId()),
                new TypeToken<HttpData<CareBean>>() { }).getData().getCareList();
    }

    /** `from` asks to care for `to` (who has the phone toPhone); `to` answers with status (1 accept, 2 reject). */
    static void request(UserInfoBean from, String toPhone, UserInfoBean to, int status) {
        call("care/add", "userId", from.getUserId(), "telphone", toPhone);
        // Status 0 leaves the request unanswered. Otherwise to answers the first message on his
        // first page, which is taken to be this request.
        if (status != 0) {
            call("care/apply", "userId", to.getUserId(), "msgId", messages(to, 1).get(0).getMsgId(), "status", status);
        }
    }
}
