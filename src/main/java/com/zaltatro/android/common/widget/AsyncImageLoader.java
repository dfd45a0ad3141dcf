package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by address into a file cache: a picture already in memory or in its cache file
 * comes back at once; another is downloaded (BitmapDownloader) on the loader's threads into the
 * file, and the callback hears it on the main thread.
 */
public class AsyncImageLoader {

    public interface ImageCallback {
        void imageLoaded(Bitmap bitmap, String imageUrl);
    }

    private final Map<String, SoftReference<Bitmap>> memory = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public AsyncImageLoader(Context context, int threads) {
        executor = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    /** The picture if it is at hand (memory or cache file), else null; the callback hears the download. */
    public Bitmap loadBitmap(final String imageUrl, final String cachePath, final ImageCallback callback) {
        Bitmap bitmap = cached(imageUrl, cachePath);
        if (bitmap != null || executor == null) {
            return bitmap;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = download(imageUrl, cachePath);
                if (loaded != null && callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.imageLoaded(loaded, imageUrl);
                        }
                    });
                }
            }
        });
        return null;
    }

    /** The same, the callback hearing a picture at hand too. */
    public void load(String imageUrl, String cachePath, ImageCallback callback) {
        Bitmap bitmap = loadBitmap(imageUrl, cachePath, callback);
        if (bitmap != null && callback != null) {
            callback.imageLoaded(bitmap, imageUrl);
        }
    }

    public void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (memory) {
            memory.clear();
        }
    }

    private Bitmap cached(String imageUrl, String cachePath) {
        synchronized (memory) {
            SoftReference<Bitmap> ref = memory.get(imageUrl);
            Bitmap bitmap = ref != null ? ref.get() : null;
            if (bitmap != null) {
                return bitmap;
            }
            memory.remove(imageUrl);
        }
        if (cachePath != null && new File(cachePath).isFile()) {
            return remember(imageUrl, BitmapFactory.decodeFile(cachePath));
        }
        return null;
    }

    private Bitmap download(String imageUrl, String cachePath) {
        return remember(imageUrl, BitmapDownloader.downloadBitmap(imageUrl, cachePath));
    }

    private Bitmap remember(String imageUrl, Bitmap bitmap) {
        if (bitmap != null && imageUrl != null) {
            synchronized (memory) {
                memory.put(imageUrl, new SoftReference<>(bitmap));
            }
        }
        return bitmap;
    }
}
