// Stand-in for AMap's geofence client (not served): keeps the fences it is given and answers success; no fence is watched.
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * addGeoFence keeps a round fence (a copy of the centre) under a new unique fence id and reports it on
 * the main thread: onGeoFenceCreateFinished([fence], GeoFence.ADDGEOFENCE_SUCCESS, customId). Nothing
 * watches the device's position, so no enter/leave broadcast is ever sent to the PendingIntent.
 */
public class GeoFenceClient {

    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private static final AtomicLong NEXT_FENCE_ID = new AtomicLong(1);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A broadcast PendingIntent for the action, limited to this app. */
    public PendingIntent createPendingIntent(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** Nothing watches the position, so the trigger actions are not kept. */
    public void setActivateAction(int action) {
    }

    public void addGeoFence(DPoint point, float radius, final String customId) {
        DPoint center = new DPoint();
        center.setLatitude(point.getLatitude());
        center.setLongitude(point.getLongitude());
        final GeoFence fence = new GeoFence(String.valueOf(NEXT_FENCE_ID.getAndIncrement()), customId, center, radius);
        fences.add(fence);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(new ArrayList<>(Collections.singletonList(fence)),
                            GeoFence.ADDGEOFENCE_SUCCESS, customId);
                }
            }
        });
    }

    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    public void setGeoFenceAble(String fenceId, boolean able) {
        for (GeoFence fence : fences) {
            if (fence.getFenceId().equals(fenceId)) {
                fence.setAble(able);
            }
        }
    }
}
