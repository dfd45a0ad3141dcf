package com.zaltatro.common.nativelib;

/** The names of the app's native libraries. */
public final class NativeLibrary {

    /** The library that applies patch packages. */
    public static final String LIB_APKPATCHLIBRARY = "apkpatch";

    private NativeLibrary() {
    }
}
