/*
 * Wraps a relative endpoint path for the EasyHttp request interface: getApi returns the path given
 * to the constructor, and setRequestBody stores a body and returns this instance so calls can
 * chain.
 */
package com.raltenia.y001.phone.location.http;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import okhttp3.RequestBody;

public class BaseApi implements IRequestApi {

    private RequestBody requestBody;

    @HttpIgnore
    String api;

    public BaseApi(String api) {
        this.api = api;
    }

    @Override
    public String getApi() {
        return api;
    }

    public BaseApi setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }
}
