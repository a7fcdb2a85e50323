package com.raltenia.y001.phone.location.other;

import android.graphics.Bitmap;

public final class BitmapUtil {

    /** A scaled copy at most 150 px on the long side (the WeChat share thumb). */
    public static Bitmap getImageThumbnail(Bitmap bitmap) {
        float scale = Math.min(1f, 150f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
