// Stand-in for the EasyHttp request library (not served): the server's base address.
package com.hjq.http.config;

public interface IRequestServer {

    String getHost();
}
