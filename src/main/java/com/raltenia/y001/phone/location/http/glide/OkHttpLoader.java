/*
 * Plugs an OkHttp Call.Factory into Glide as the loader that turns GlideUrl models into
 * InputStreams. Factory holds one call factory and passes it to every loader it builds. Each
 * loader then pairs that factory with the requested URL in a fetcher for each load.
 */
package com.raltenia.y001.phone.location.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * 使用OkHttp3执行Http请求流水线的Glide扩展：
 */
public final class OkHttpLoader
        implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Shared with the Factory that built this loader; this class neither creates nor closes it.
     */
    private final Call.Factory mFactory;

    /**
     * 私有构造方法
     */
    private OkHttpLoader(Call.Factory factory) {
        mFactory = factory;
    }

    /**
     * Factory实现：
     */
    public static class Factory
            implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory mFactory;

        /**
         * 包内可见的构造方法
         */
        Factory(Call.Factory factory) {
            mFactory = factory;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoader(mFactory);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    /**
     * Width, height and options are ignored; the GlideUrl itself serves as the cache key of the
     * returned LoadData.
     */
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model,
                                               int width,
                                               int height,
                                               @NonNull Options options) {
        return new LoadData<>(model, new OkHttpFetcher(mFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, so every URL that Glide routes to this loader is fetched through
        // OkHttp.
        return true;
    }
}
