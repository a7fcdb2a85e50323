// Stand-in for AMap's location client (not served): hands on to android.location.LocationManager (GPS and network).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * startLocation delivers the newest last known fix (if any), then each update from the GPS and network
 * providers; with no fix known, nothing is delivered until one arrives. The address is looked up with
 * Geocoder on a worker thread (one per fix); every AMapLocation reaches the listener on the main thread.
 * In once mode updates stop after the first fix. A missing location permission is delivered as error 12.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    /** Raised by every start and stop, so deliveries from an earlier run are dropped. */
    private int run;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        run++;
        try {
            List<String> available = locationManager.getAllProviders();
            Location newest = null;
            for (String provider : PROVIDERS) {
                if (available.contains(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                }
            }
            if (newest != null && option.isOnceLocation()) {
                onFix(newest);
                return;
            }
            for (String provider : PROVIDERS) {
                if (available.contains(provider)) {
                    locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, updateListener,
                            Looper.getMainLooper());
                }
            }
            if (newest != null) {
                onFix(newest);
            }
        } catch (SecurityException e) {
            deliver(run, new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
        }
    }

    public void stopLocation() {
        run++;
        locationManager.removeUpdates(updateListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void onFix(final Location location) {
        if (option.isOnceLocation()) {
            locationManager.removeUpdates(updateListener);
        }
        final int fixRun = run;
        if (!Geocoder.isPresent()) {
            deliver(fixRun, new AMapLocation(location, ""));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(fixRun, new AMapLocation(location, lookUpAddress(location)));
            }
        }).start();
    }

    private String lookUpAddress(Location location) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // No geocoding service reachable: the fix is still delivered, without an address.
        }
        return "";
    }

    private void deliver(final int fixRun, final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fixRun == run && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
