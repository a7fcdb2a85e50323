// Stand-in for the EasyHttp request library (not served): posts the body to the server's host +
// api path on a background thread, retrying on IOException, and delivers the handler's result on
// the main thread unless the owner is destroyed by then.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PostRequest {

    private final LifecycleOwner mOwner;
    private IRequestApi mApi;
    private RequestBody mBody;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    // The body is posted as given; the library instead builds the parameters from the api object's
    // fields, skipping those marked with HttpIgnore.
    public PostRequest body(RequestBody body) {
        mBody = body;
        return this;
    }

    public PostRequest request(OnHttpListener listener) {
        Type superType = listener.getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        EasyConfig config = EasyConfig.getInstance();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result = null;
            Exception failure = null;
            try (Response response = execute(config)) {
                result = config.getHandler().requestSucceed(mOwner, mApi, response, type);
            } catch (Exception e) {
                failure = config.getHandler().requestFail(mOwner, mApi, e);
            }
            Object succeed = result;
            Exception fail = failure;
            handler.post(() -> {
                if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (fail == null) {
                    listener.onSucceed(succeed);
                } else {
                    listener.onFail(fail);
                }
            });
        }).start();
        return this;
    }

    private Response execute(EasyConfig config) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(config.getServer().getHost() + mApi.getApi())
                .post(mBody);
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        EasyLog.print("POST " + request.url());
        // Retries run back to back with no pause, so a retry count of 2 means up to 3 attempts;
        // the library waits a set retry time between tries.
        for (int i = 0; ; i++) {
            try {
                return config.getClient().newCall(request).execute();
            } catch (IOException e) {
                if (i >= config.getRetryCount()) {
                    throw e;
                }
            }
        }
    }
}
