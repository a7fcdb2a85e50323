package com.raltenia.y001.phone.location.other;

import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * OnTrackListener with empty bodies, so a caller overrides only the callback it needs.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
    }
}
