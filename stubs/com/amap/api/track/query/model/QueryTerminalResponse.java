// Stand-in for AMap track's QueryTerminalResponse (not served).
package com.amap.api.track.query.model;

public class QueryTerminalResponse {

    private final boolean success;
    private final String errorMsg;
    private final boolean terminalExist;
    private final long tid;

    public QueryTerminalResponse(boolean success, String errorMsg, boolean terminalExist, long tid) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.terminalExist = terminalExist;
        this.tid = tid;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isTerminalExist() {
        return terminalExist;
    }

    /** The terminal's id, or 0 when it does not exist. */
    public long getTid() {
        return tid;
    }
}
