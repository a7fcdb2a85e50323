/*
 * Turns raw OkHttp responses into HttpData results for the request framework and rewrites
 * failures. requestSucceed reads and logs the whole body, parses it with Gson into the type the
 * framework passes, and throws unless that gives an object with code 200. requestFail replaces an
 * IOException with one that carries a fixed message and keeps the original as its cause, and
 * returns other exceptions unchanged.
 */
package com.raltenia.y001.phone.location.http.model;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the JSON answer into the callback's HttpData type. A code other than 200 fails with the
 * server's message; network and parse problems fail with a short message.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        String text = response.body().string();
        EasyLog.print(text);
        HttpData<?> data;
        try {
            // The type must describe an HttpData, since the result is held as one; an empty body
            // parses to null and is caught by the check below.
            data = mGson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new Exception("数据解析异常", e);
        }
        if (data == null) {
            throw new Exception("数据解析异常");
        }
        if (data.getCode() != 200) {
            throw new Exception(data.getMessage());
        }
        return data;
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
        if (e instanceof IOException) {
            return new Exception("网络请求失败", e);
        }
        return e;
    }
}
