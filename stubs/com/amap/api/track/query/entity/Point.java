// Stand-in for AMap track's Point (not served): one supplied track point.
package com.amap.api.track.query.entity;

public class Point {

    private final double lat;
    private final double lng;
    private final long time;

    public Point(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /** Epoch milliseconds. */
    public long getTime() {
        return time;
    }
}
