// Stand-in for AMap's GeocodeSearch (not served): hands on to android.location.Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * getFromLocationNameAsyn looks up the query's location name (the caller's name already holds province,
 * city and area, so the city is not added) with Geocoder.getFromLocationName(name, 1): its listener form
 * on API 33+, else the blocking form on a worker thread. onGeocodeSearched is called on the main thread:
 * (result with one address, CODE_SUCCESS) on a match, (null, CODE_FAILED) when there is no Geocoder, no
 * service or no match.
 */
public class GeocodeSearch {

    /** AMap's success code; the caller checks for it. */
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_FAILED = 1900;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        if (!Geocoder.isPresent()) {
            deliver(query, null);
            return;
        }
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query.getLocationName(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(query, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(query, null);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocationName(query.getLocationName(), 1);
                } catch (IOException e) {
                    // No geocoding service reachable: reported as CODE_FAILED.
                }
                deliver(query, addresses);
            }
        }).start();
    }

    private void deliver(GeocodeQuery query, List<Address> addresses) {
        final GeocodeResult result;
        if (addresses != null && !addresses.isEmpty()) {
            LatLonPoint point = new LatLonPoint(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            result = new GeocodeResult(query, Collections.singletonList(new GeocodeAddress(point)));
        } else {
            result = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, result != null ? CODE_SUCCESS : CODE_FAILED);
                }
            }
        });
    }
}
