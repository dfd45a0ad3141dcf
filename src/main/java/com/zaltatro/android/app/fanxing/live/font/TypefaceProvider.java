package com.zaltatro.android.app.fanxing.live.font;

import android.content.Context;
import android.graphics.Typeface;

/** The live cards' number face: the machine's condensed sans. */
public class TypefaceProvider {

    private static TypefaceProvider instance;

    private final Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    public static synchronized TypefaceProvider get(Context context) {
        if (instance == null) {
            instance = new TypefaceProvider();
        }
        return instance;
    }

    /** The live home's name for get. */
    public static TypefaceProvider getInstance(Context context) {
        return get(context);
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
