package com.raltenia.y001.phone.location.http.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * 这是一个自定义的 {@link RequestBuilder} 子类，所有方法都返回本类类型
 */
public class GlideRequest<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Copies the settings of another builder under a new result type. getDownloadOnlyRequest uses
     * it to turn this request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                 @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder. GlideRequests.as calls this, so every request that manager creates is a
     * GlideRequest.
     */
    GlideRequest(@NonNull Glide glide,
                 @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass,
                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 返回只用于下载文件的请求
     */
    @NonNull
    @Override
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The download-only options are applied after copying, so they override any cache or
        // priority settings copied from this request.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

///////////////////////////////////////////////////////////////////////////
// 继承自 RequestBuilder
///////////////////////////////////////////////////////////////////////////

    /**
     * 需要提供一个与 {@link BaseRequestOptions#sizeMultiplier(float)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Every override below only narrows the return type. The cast holds because the parent
        // returns either this object or a clone of it, and clone keeps the runtime class. Glide
        // rejects a multiplier outside 0 to 1.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#useAnimationPool(boolean)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#onlyRetrieveFromCache(boolean)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, a load that misses every cache fails instead of fetching from the source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#priority(Priority)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#placeholder(Drawable)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Setting the drawable clears an earlier resource id, and the reverse, so the last call
        // wins.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#placeholder(int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#fallback(Drawable)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model is null. If no fallback is set, Glide uses the error image instead,
        // then the placeholder.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#fallback(int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#error(Drawable)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails. For a null model it is shown only when no fallback is set.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#error(int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#theme(Resources.Theme)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#skipMemoryCache(boolean)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // Skipping the memory cache does not skip the disk cache; that is decided by
        // diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#override(int, int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Size in pixels. Target.SIZE_ORIGINAL keeps the source dimensions. The one-argument form
        // below uses the same value for width and height.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#override(int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#signature(Key)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The key is mixed into the cache key, so changing it makes earlier cached results
        // unreachable.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#set(Option, Object)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value must be of the option's own type Y.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#decode(Class)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#encodeQuality(int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        // Glide rejects a quality outside 0 to 100.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#frame(long)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> frame(long value) {
        // Position of the video frame to decode, in microseconds.
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#format(DecodeFormat)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#disallowHardwareConfig()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, so their pixels can be read or drawn in
        // software.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#downsample(DownsampleStrategy)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#timeout(int)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // Milliseconds. OkHttpLoader.buildLoadData does not pass options on, so this value does
        // not reach the fetcher for the URLs that loader serves.
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#optionalCenterCrop()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional forms skip resource types that have no matching transformation. centerCrop
        // and the other required forms throw for such types instead.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#centerCrop()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#optionalFitCenter()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#fitCenter()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#optionalCenterInside()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#centerInside()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#optionalCircleCrop()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#circleCrop()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops to a circle; pixels outside the circle become transparent.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#transform(Transformation)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces, rather than adds to, any earlier bitmap transformation.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#transform(Transformation[])} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations run in the given order. An empty array leaves the request
        // unchanged.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#transform(Transformation[])} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     *
     * @deprecated {@link #transform(Transformation[])} should be used instead.
     */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Behaves the same as the varargs transform above.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#optionalTransform(Transformation)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#optionalTransform(Class, Transformation)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
                                                             @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#transform(Class, Transformation)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
                                                     @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#dontTransform()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Drops every transformation set so far on this request, including any that came from
        // default options.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#dontAnimate()} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Decodes GIFs as still images. Transitions are controlled separately, through transition.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#apply(BaseRequestOptions)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Only the options set in the argument overwrite this request's values; unset ones leave
        // them as they are.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#transition(TransitionOptions)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#listener(RequestListener)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces every listener added so far, and null clears them all. addListener appends
        // instead.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#addListener(RequestListener)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already set. A null listener is ignored.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#error(RequestBuilder)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // Started only after this request fails.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#thumbnail(RequestBuilder)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Loaded in parallel and shown until the main request finishes. Null removes an earlier
        // thumbnail.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#thumbnail(RequestBuilder[])} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        // @SafeVarargs needs a method that cannot be overridden, which is why this one is final.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#thumbnail(float)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at the given fraction of the target size. The fraction must lie
        // between 0 and 1.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(Object)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(Bitmap)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Glide turns off the disk cache for a bitmap passed in directly. The Drawable overload
        // below does the same.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(Drawable)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(String)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(Uri)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(File)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(Integer)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(URL)} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * 需要提供一个与 {@link RequestBuilder#load(byte[])} 具有相同签名的方法
     * 以便生成一个 Glide 选项
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // For byte arrays, Glide skips both the disk cache and the memory cache unless those
        // options were set explicitly earlier in the chain.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * 需要提供一个与 {@link BaseRequestOptions#clone()} 具有相同签名的方法
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @NonNull
    public GlideRequest<TranscodeType> clone() {
        // Returns an independent copy that can be changed without touching this builder.
        // Object.clone keeps the runtime class, so the cast holds.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
