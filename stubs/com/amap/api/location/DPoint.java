// Stand-in for AMap's location DPoint (not served): a plain latitude/longitude pair.
package com.amap.api.location;

public class DPoint {

    private double latitude;
    private double longitude;

    public DPoint() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
