/*
 * Glide fetcher that downloads one image over OkHttp and passes the response body's stream to
 * Glide. loadData builds the request from the GlideUrl and its headers, stores Glide's callback
 * and enqueues the call with this object as OkHttp's callback, so onResponse or onFailure report
 * back on OkHttp's thread. The body stays open until Glide calls cleanup, and cancel may arrive
 * from another thread.
 */
package com.raltenia.y001.phone.location.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one image URL with OkHttp.
 */
public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory mFactory;
    private final GlideUrl mUrl;
    private DataCallback<? super InputStream> mCallback;
    private ResponseBody mBody;
    /**
     * Volatile because cancel can run on a different thread from loadData; cancel reads it once
     * into a local before using it.
     */
    private volatile Call mCall;

    public OkHttpFetcher(Call.Factory factory, GlideUrl url) {
        mFactory = factory;
        mUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(mUrl.toStringUrl());
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Set before enqueue so the callback exists by the time OkHttp answers.
        mCallback = callback;
        mCall = mFactory.newCall(builder.build());
        mCall.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mCallback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept so cleanup can close it later; the stream handed to Glide reads from this body.
        mBody = response.body();
        if (response.isSuccessful() && mBody != null) {
            mCallback.onDataReady(mBody.byteStream());
        } else {
            // A non-2xx reply, such as 404, fails with its status message and code.
            mCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        if (mBody != null) {
            mBody.close();
        }
        mCallback = null;
    }

    @Override
    public void cancel() {
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
