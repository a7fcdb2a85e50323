/*
 * Builds a three-column region picker from the region.json asset, parsed once in the constructor
 * into an array of provinces, each holding a city array whose entries hold an area array of plain
 * strings. Clicks flow left to right: a province fills the city column and empties the area
 * column, a city fills the area column, and an area reports province, city and area to the
 * listener. The chosen province and city names and the current city array are kept in fields
 * between clicks.
 */
package com.raltenia.y001.phone.location.dialog;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltenia.fei.phone.base.BaseDialog;
import com.raltenia.y001.phone.location.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：三列，选省后列出其市，选市后列出其区，选区即回调。地区数据来自 assets/region.json。
 */
public final class AddressDialog {

    public interface OnListener {
        void onSelected(BaseDialog dialog, String province, String city, String area);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Parsed once; the whole tree stays in memory while the dialog lives.
         */
        private final JSONArray mRegion;
        private final ListView mProvinceView;
        private final ListView mCityView;
        private final ListView mAreaView;
        private String mProvince;
        private String mCity;
        /**
         * Cities of the last clicked province; the city handler indexes into it, which works
         * because the city column stays empty until a province click sets it.
         */
        private JSONArray mCities;
        private OnListener mListener;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.address_dialog);
            mRegion = readRegion(activity);
            mProvinceView = findViewById(R.id.address_province);
            mCityView = findViewById(R.id.address_city);
            mAreaView = findViewById(R.id.address_area);

            mProvinceView.setAdapter(adapter(names(mRegion)));
            mProvinceView.setOnItemClickListener((parent, view, position, id) -> {
                mProvince = mRegion.optJSONObject(position).optString("name");
                mCities = mRegion.optJSONObject(position).optJSONArray("city");
                mCityView.setAdapter(adapter(names(mCities)));
                // Clears the previous city's areas so an old area cannot be paired with the new
                // province.
                mAreaView.setAdapter(adapter(new ArrayList<>()));
            });
            mCityView.setOnItemClickListener((parent, view, position, id) -> {
                // The position matches the same index in mCities because the adapter was built
                // from names(mCities) in order.
                mCity = mCities.optJSONObject(position).optString("name");
                JSONArray areas = mCities.optJSONObject(position).optJSONArray("area");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < areas.length(); i++) {
                    // Areas are plain strings, unlike provinces and cities, which are objects with
                    // a name.
                    list.add(areas.optString(i));
                }
                mAreaView.setAdapter(adapter(list));
            });
            mAreaView.setOnItemClickListener((parent, view, position, id) -> {
                if (mListener != null) {
                    // The area name is read back from the adapter, which holds the strings added
                    // above; the dialog is not dismissed here, so closing is up to the listener.
                    mListener.onSelected(getDialog(), mProvince, mCity, (String) parent.getItemAtPosition(position));
                }
            });
            findViewById(R.id.address_cancel).setOnClickListener(v -> {
                if (mListener != null) {
                    // Cancel does not dismiss here either; with no listener set the button does
                    // nothing.
                    mListener.onCancel(getDialog());
                }
            });
        }

        public Builder setTitle(String title) {
            ((TextView) findViewById(R.id.address_title)).setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private ArrayAdapter<String> adapter(List<String> items) {
            return new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items);
        }

        /**
         * Keeps the array order, so list positions match array indexes.
         */
        private static List<String> names(JSONArray array) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optJSONObject(i).optString("name"));
            }
            return list;
        }

        private static JSONArray readRegion(Activity activity) {
            // try-with-resources closes the asset stream on every path.
            try (InputStream in = activity.getAssets().open("region.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                // Decodes the bytes as UTF-8 before parsing.
                return new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // A missing or malformed file becomes an unchecked exception, so the constructor
                // fails instead of showing an empty picker.
                throw new IllegalStateException("region.json", e);
            }
        }
    }
}
