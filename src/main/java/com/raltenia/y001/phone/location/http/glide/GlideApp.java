package com.raltenia.y001.phone.location.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry to Glide whose request managers are {@link GlideRequests}.
 */
public final class GlideApp {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
