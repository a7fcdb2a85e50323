// Stand-in for the EasyHttp request library (not served): the request result listener.
package com.hjq.http.listener;

public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
