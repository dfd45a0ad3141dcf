/*
 * Pairs this object with a native counterpart: the constructor loads the library and calls
 * native_setup, and release calls native_release. An UnsatisfiedLinkError from either is caught
 * and handled rather than thrown.
 */
package com.zaltatro.common.player.kugouplayer;

import com.zaltatro.common.utils.NativeErrorUtil;
import com.zaltatro.crash.CrashReporter;

public class AudioPipe {
    long mNativeContext = 0;

    public AudioPipe() {
        LibraryManager.loadLibrary();
        try {
            native_setup();
        } catch (UnsatisfiedLinkError e) {
            NativeErrorUtil.handleLinkError();
            CrashReporter.report(e);
        }
    }

    public void release() {
        try {
            native_release();
        } catch (UnsatisfiedLinkError e) {
            NativeErrorUtil.handleLinkError();
        }
    }

    protected native void native_setup();
    protected native void native_release();

}
