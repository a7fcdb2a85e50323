// Stand-in for AMap's track client (not served): answers terminal and history queries from points supplied through addPoint.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.TrackPoint;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points live in this process only, supplied by a run or a test. A terminal (service id + name) gets a
 * stable id on its first point, kept for the life of the process; it exists while it has points.
 * Answers are computed when asked and delivered on the main thread.
 */
public class AMapTrackClient {

    /** Terminal key "serviceId/terminal" -> terminal id. */
    private static final Map<String, Long> TERMINAL_IDS = new HashMap<>();
    /** Terminal id -> its service id. */
    private static final Map<Long, Long> SERVICE_IDS = new HashMap<>();
    /** Terminal id -> its points. */
    private static final Map<Long, List<Point>> POINTS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AMapTrackClient(Context context) {
    }

    /** Adds one point (time in epoch ms) to the terminal's track. */
    public static synchronized void addPoint(long serviceId, String terminal, double lat, double lng, long timeMs) {
        Long tid = TERMINAL_IDS.get(serviceId + "/" + terminal);
        if (tid == null) {
            tid = (long) TERMINAL_IDS.size() + 1;
            TERMINAL_IDS.put(serviceId + "/" + terminal, tid);
            SERVICE_IDS.put(tid, serviceId);
        }
        List<Point> points = POINTS.get(tid);
        if (points == null) {
            points = new ArrayList<>();
            POINTS.put(tid, points);
        }
        points.add(new Point(lat, lng, timeMs));
    }

    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void queryTerminal(QueryTerminalRequest request, final OnTrackListener listener) {
        final QueryTerminalResponse response;
        synchronized (AMapTrackClient.class) {
            Long tid = TERMINAL_IDS.get(request.getServiceId() + "/" + request.getTerminal());
            boolean exist = tid != null && POINTS.containsKey(tid);
            response = new QueryTerminalResponse(true, "", exist, exist ? tid : 0);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryTerminalCallback(response);
            }
        });
    }

    /** Points of the terminal within [start, end], oldest first, page (from 1) of pageSize. */
    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        List<Point> matching = new ArrayList<>();
        synchronized (AMapTrackClient.class) {
            List<Point> points = POINTS.get(request.getTerminalId());
            Long serviceId = SERVICE_IDS.get(request.getTerminalId());
            if (points != null && serviceId == request.getServiceId()) {
                for (Point point : points) {
                    if (point.getTime() >= request.getStartTime() && point.getTime() <= request.getEndTime()) {
                        matching.add(point);
                    }
                }
            }
        }
        Collections.sort(matching, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        int count = matching.size();
        int from = Math.min((request.getPage() - 1) * request.getPageSize(), count);
        int to = Math.min(from + request.getPageSize(), count);
        List<Point> page = new ArrayList<>(matching.subList(from, to));
        TrackPoint start = count > 0 ? new TrackPoint(matching.get(0)) : null;
        TrackPoint end = count > 0 ? new TrackPoint(matching.get(count - 1)) : null;
        final HistoryTrackResponse response = new HistoryTrackResponse(true, "",
                new HistoryTrack(page, count, start, end));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }
}
