/*
 * Gives one lazily made FontManager shared by all callers; both typeface getters answer null.
 */
package com.zaltatro.common.font;

import android.graphics.Typeface;

public class FontManager {
    private static volatile FontManager sInstance;

    public static FontManager getInstance() {
        // volatile on sInstance lets this unlocked check see only a fully built instance; the lock
        // is taken just on first use.
        if (sInstance == null) {
            synchronized (FontManager.class) {
                if (sInstance == null) {
                    sInstance = new FontManager();
                }
            }
        }
        return sInstance;
    }

    public Typeface getNumberTypeface() { return null;
    }

    public Typeface getTypeface() { return null;
    }
}
