// Stand-in for AMap track's TrackPoint (not served): a track's start or end point.
package com.amap.api.track.query.entity;

public class TrackPoint {

    private final Point location;

    public TrackPoint(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }
}
