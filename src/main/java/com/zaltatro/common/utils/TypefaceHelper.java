package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface that the app draws its text in: the system's sans-serif, made once. */
public class TypefaceHelper {
    private static TypefaceHelper instance;

    private final Typeface typeface;

    private TypefaceHelper() {
        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    public static synchronized TypefaceHelper get(Context context) {
        if (instance == null) {
            instance = new TypefaceHelper();
        }
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
