/*
 * Reports and clears Glide's caches through one shared instance. The size is the recursive sum of
 * file lengths under the cache folder, shown in 1024-based units. Clearing splits the work by
 * thread because Glide requires clearDiskCache to run off the main thread and clearMemory to run
 * on it.
 */
package com.Quamedex.cashify.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image cache (the internal disk cache folder and the memory cache).
 */
public class GlideCacheUtil {
    /**
     * Created eagerly; the class holds no state, so one instance serves every caller.
     */
    private static GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    private File getCacheDir(Context context) {
        // Both the size report and the folder deletion read this path.
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Size of the disk cache folder as text, e.g. "512.0Byte", "1.50MB"; "0.0Byte" when empty.
     */
    public String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(getCacheDir(context)));
    }

    /**
     * Clears the disk cache off the main thread, the memory cache on the main thread, and then
     * whatever is left in the cache folder.
     */
    public void clearImageAllCache(final Context context) {
        // The application context is captured so the background thread and the posted task hold no
        // activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
                // Deletes anything still under the folder after Glide's own clear, recursively;
                // the folder itself stays.
                deleteFolderFile(getCacheDir(appContext));
            }
        }).start();
        // On the main thread clearMemory runs at once; otherwise it is posted there. Either way it
        // runs alongside the disk work, which may finish before or after it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearMemory();
                }
            });
        }
    }

    /**
     * Returns 0 for a missing or unreadable folder, since listFiles then gives null.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    private void deleteFolderFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFolderFile(f);
            }
            // Subfolders are emptied first because File.delete fails on a non-empty directory.
            f.delete();
        }
    }

    /**
     * Example: 2048 bytes gives kiloByte 2.0, not below 1, and megaByte about 0.002, below 1, so
     * the result is "2.00KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the decimal text half up to two places, and
            // toPlainString keeps exponent notation out of the result.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
