/*
 * Glide module that swaps the loader for URL models, so image fetches for a GlideUrl go through
 * the OkHttp client EasyHttp was configured with.
 */
package com.raltenia.y001.phone.location.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.hjq.http.EasyConfig;

import java.io.InputStream;

/**
 * Glide set-up: URLs load through the app's OkHttp client.
 */
public final class GlideConfig extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops Glide's default loaders for this model and data pair; EasyConfig must be
        // set up before Glide registers components.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpLoader.Factory(EasyConfig.getInstance().getClient()));
    }
}
