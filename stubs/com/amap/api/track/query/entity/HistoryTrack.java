// Stand-in for AMap track's HistoryTrack (not served): one page of points and the whole track's count and ends.
package com.amap.api.track.query.entity;

import java.util.List;

public class HistoryTrack {

    private final List<Point> points;
    private final int count;
    private final TrackPoint startPoint;
    private final TrackPoint endPoint;

    public HistoryTrack(List<Point> points, int count, TrackPoint startPoint, TrackPoint endPoint) {
        this.points = points;
        this.count = count;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /** The points of the page asked for, oldest first. */
    public List<Point> getPoints() {
        return points;
    }

    /** All points in the time range, over every page. */
    public int getCount() {
        return count;
    }

    /** The earliest point in the time range, or null when there is none. */
    public TrackPoint getStartPoint() {
        return startPoint;
    }

    /** The latest point in the time range, or null when there is none. */
    public TrackPoint getEndPoint() {
        return endPoint;
    }
}
