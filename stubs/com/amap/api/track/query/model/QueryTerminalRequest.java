// Stand-in for AMap track's QueryTerminalRequest (not served): a terminal name within a service.
package com.amap.api.track.query.model;

public class QueryTerminalRequest {

    private final long serviceId;
    private final String terminal;

    public QueryTerminalRequest(long serviceId, String terminal) {
        this.serviceId = serviceId;
        this.terminal = terminal;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getTerminal() {
        return terminal;
    }
}
