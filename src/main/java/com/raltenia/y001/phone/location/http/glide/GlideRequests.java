/*
 * Extends Glide's RequestManager so that every request it creates is a GlideRequest, letting
 * option calls keep returning that subtype while chaining. as() is the single factory. The
 * asBitmap, asGif, asDrawable, load, download and asFile overrides call the superclass, which
 * obtains its builders through as(), and then cast the result. Those casts hold only while as()
 * keeps returning a GlideRequest. The default-option methods cast back to GlideRequests for the
 * same chaining reason, and setRequestOptions makes sure the stored defaults are always
 * GlideOptions.
 */
package com.raltenia.y001.phone.location.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 这是一个自定义的 {@link RequestManager} 子类，创建的请求都是 {@link GlideRequest}
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide,
                         @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        // Passes the Glide instance, lifecycle, tree node and context through unchanged, so the
        // superclass still ties this manager's requests to the host lifecycle.
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 创建指定资源类型的 {@link GlideRequest}
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager. Returning a new
        // GlideRequest here is what makes every downcast in the methods below safe to perform.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * 添加默认的请求选项
     */
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        // The superclass merges the options and returns this same manager, so the cast cannot
        // fail; synchronized matches the method it overrides.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * 设置默认的请求选项
     */
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        // Unlike applyDefaultRequestOptions, this replaces the current defaults rather than
        // merging into them; the cast back is safe for the same reason.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * 添加默认的请求监听器
     */
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds because the superclass builds this request via as(Bitmap.class) before
        // applying its bitmap options.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("CheckResult")
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // Loading a String, or any other model below, starts from asDrawable(), so each of these
        // load results is a Drawable request.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("CheckResult")
    @Override
    public GlideRequest<Drawable> load(@Nullable Object object) {
        return (GlideRequest<Drawable>) super.load(object);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Yields a File request for download-only use, whose result is the file rather than a
        // decoded image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Example: the RequestOptions returned by RequestOptions.circleCropTransform() is not a
        // GlideOptions, so its settings are copied into a fresh GlideOptions through apply before
        // being stored. An object that is already a GlideOptions is stored as it is, with no copy.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
