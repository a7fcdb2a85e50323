// Stand-in for the EasyHttp request library (not served): the request path.
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
