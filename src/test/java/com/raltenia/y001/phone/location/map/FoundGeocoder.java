/*
 * Robolectric shadow for Geocoder that reports a geocoder as present and answers every name lookup
 * at once, on the caller's thread, with one address at LAT and LNG. It records the searched name
 * in lastName.
 */
package com.raltenia.y001.phone.location.map;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Locale;

/** Test shadow: the Geocoder finds every place name at one point (Robolectric's own finds nothing). */
@Implements(Geocoder.class)
public class FoundGeocoder {

    static final double LAT = 23.13;
    static final double LNG = 113.33;
    /**
     * Static, so it is shared by every shadow instance and holds the name from the most recent
     * lookup.
     */
    static String lastName;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
        lastName = name;
        Address address = new Address(Locale.CHINA);
        address.setLatitude(LAT);
        address.setLongitude(LNG);
        listener.onGeocode(Collections.singletonList(address));
    }
}
