// Stand-in for AMap's SmoothMoveMarker (not served): keeps the points; no animation is run.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** setPoints puts the marker on the first point; startSmoothMove moves it straight to the last one. */
public class SmoothMoveMarker {

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setTotalDuration(int totalDuration) {
    }

    public void startSmoothMove() {
        if (marker != null) {
            marker.setPosition(points.get(points.size() - 1));
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }
}
