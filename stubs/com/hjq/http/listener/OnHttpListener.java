// Stand-in for the EasyHttp request library (not served): the result callback.
package com.hjq.http.listener;

public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
