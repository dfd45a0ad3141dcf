package com.zaltatro.android.qrcodescan.redpacket;

import android.graphics.Bitmap;

/** Looks for the red-packet picture in the scan's frames; release() frees the frame it holds. */
public class ScanRecognizer {

    private Bitmap frame;

    public void release() {
        if (frame != null) {
            frame.recycle();
            frame = null;
        }
    }
}
