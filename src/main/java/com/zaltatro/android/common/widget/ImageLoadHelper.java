package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Song pictures by song hash, as loaded before: a picture not yet loaded is none, and its view keeps its placeholder. */
public class ImageLoadHelper {

    public interface ImageLoadCallback {
        void imageLoaded(Bitmap bitmap, String url);
    }

    private static final Map<String, Bitmap> LOADED = new HashMap<>();

    public ImageLoadHelper(Context context) {
    }

    /** The song's picture when one was loaded, else null. */
    public Bitmap loadBitmap(String hash, String name, ImageLoadCallback callback) {
        return hash == null ? null : LOADED.get(hash);
    }
}
