// Stand-in for AMap's Circle (not served): a circle kept as an object in its map's list; nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Circle {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final List<Circle> owner;
    private final String id;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private LatLng center;
    private double radius;

    /** Made by AMap.addCircle; owner is the map's circle list, which remove() leaves. */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.id = "Circle" + NEXT_ID.getAndIncrement();
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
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

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void remove() {
        owner.remove(this);
    }
}
