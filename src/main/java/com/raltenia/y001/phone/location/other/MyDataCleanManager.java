/*
 * Both public methods walk the same pair of folders, the internal cache and the external cache,
 * which may be null. Sizing sums file lengths recursively and formats the total; clearing removes
 * everything below each folder but keeps the folders themselves.
 */
package com.raltenia.y001.phone.location.other;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and clears the app's cache folders (the internal cache and, when present, the external one).
 */
public final class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = 0;
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            size += getFolderSize(dir);
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            deleteContents(dir);
        }
    }

    /** 0 for a folder that is absent (no external storage). */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File child : files) {
                // Children are emptied first because File.delete fails on a folder that still has
                // entries; failed deletes are ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** 0.0Byte, 12.3KB, 1.2MB, 1.0GB */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return size + "Byte";
        }
        int unit = -1;
        // Divides by 1024 per step and stops at TB: 1536 bytes give 1.5 with unit KB, so the
        // result is "1.5KB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
