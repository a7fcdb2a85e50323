// Stand-in for AMap's Circle (not served): a circle kept as an object in its map's list; nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Circle {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final List<Circle> owner;
    private final String id;
    private LatLng center;
    private double radius;

    /** Made by AMap.addCircle; owner is the map's circle list, which remove() leaves. */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.id = "Circle" + NEXT_ID.getAndIncrement();
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public String getId() {
        return id;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        owner.remove(this);
    }
}
