// Stand-in for AMap track's HistoryTrackRequest (not served): a terminal, a time range and a page.
package com.amap.api.track.query.model;

public class HistoryTrackRequest {

    private final long serviceId;
    private final long terminalId;
    private final long startTime;
    private final long endTime;
    private final int page;
    private final int pageSize;

    /**
     * Times are epoch ms, both ends included; page counts from 1. correction, recoup, gap, ispoints and
     * trackId are accepted and not applied: the supplied points are returned as they are.
     */
    public HistoryTrackRequest(long serviceId, long terminalId, long startTime, long endTime, int correction,
            int recoup, int gap, int ispoints, int page, int pageSize, String trackId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
