package com.zaltatro.android.qrcodescan.decode;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.qrcodescan.scan.QRCodeScanDelegate;

import java.util.concurrent.CountDownLatch;

/** The thread that the scan's preview frames are decoded on; its handler takes the frames. */
final class DecodeThread extends Thread {

    private final QRCodeScanDelegate delegate;
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(QRCodeScanDelegate delegate) {
        this.delegate = delegate;
    }

    /** The decode handler, once the thread has made it. */
    Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(delegate);
        ready.countDown();
        Looper.loop();
    }
}
