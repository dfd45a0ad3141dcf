/*
 * A lazily made shared instance whose setImageResource leaves the ImageView unchanged.
 */
package com.zaltatro.common.image;

import android.widget.ImageView;

public class DrawableLoader {
    private static volatile DrawableLoader sInstance;

    public static DrawableLoader getInstance() {
        // Once the instance exists, this unlocked check skips the lock; volatile makes the
        // published instance visible to other threads.
        if (sInstance == null) {
            synchronized (DrawableLoader.class) {
                if (sInstance == null) {
                    sInstance = new DrawableLoader();
                }
            }
        }
        return sInstance;
    }

    public void setImageResource(ImageView imageView, int resource) {
    }
}
