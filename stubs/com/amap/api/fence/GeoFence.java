// Stand-in for AMap's GeoFence (not served): a round fence as given to GeoFenceClient.addGeoFence.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {

    /** Error code of onGeoFenceCreateFinished when the fence was added. */
    public static final int ADDGEOFENCE_SUCCESS = 0;
    public static final int TYPE_ROUND = 0;

    private final String fenceId;
    private final String customId;
    private final DPoint center;
    private final float radius;
    private boolean able = true;

    public GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public int getType() {
        return TYPE_ROUND;
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }
}
