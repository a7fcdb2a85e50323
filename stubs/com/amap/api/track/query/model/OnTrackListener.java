// Stand-in for AMap track's OnTrackListener (not served): the two query callbacks in use.
package com.amap.api.track.query.model;

public interface OnTrackListener {

    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onHistoryTrackCallback(HistoryTrackResponse response);
}
