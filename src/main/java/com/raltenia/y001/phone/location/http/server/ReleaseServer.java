package com.raltenia.y001.phone.location.http.server;

import com.hjq.http.config.IRequestServer;
import com.raltenia.y001.phone.location.R;
import com.raltenia.y001.phone.location.common.MyApplication;

/**
 * The server address comes from the string resource server_host, which ends with '/'.
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return MyApplication.getInstance().getString(R.string.server_host);
    }
}
