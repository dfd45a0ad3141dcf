/*
 * Drives the scan loop on the main thread. It starts the decode thread and camera preview, asks
 * the camera for one frame at a time for the decode thread, keeps auto-focus cycling, and hands a
 * decoded result to the delegate. The state field gates each step: it is 0 while frames are
 * requested and decoded, 1 after the constructor or a success until requestPreview runs, and 2
 * after quit.
 */
package com.zaltatro.android.qrcodescan.decode;

import android.os.Message;

import com.zaltatro.android.qrcodescan.scan.QRCodeScanDelegate;
import com.zaltatro.common.R;
import com.zaltatro.common.camera.CameraManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import java.lang.ref.WeakReference;

/**
 *  自动扫描二维码    提取扫描结果并解析
 *
 */
public final class ScanController extends MainThreadHandler {
    private int state;

    DecodeThread decodeThread = null;

    WeakReference<QRCodeScanDelegate> delegateRef;

    public ScanController(QRCodeScanDelegate delegate) {
        delegateRef = new WeakReference<QRCodeScanDelegate>(delegate);
        decodeThread = new DecodeThread(delegate);
        decodeThread.start();
        // Set to 1 so that the requestPreview call below passes its check and moves the state to
        // 0.
        state = 1;
        CameraManager.get().startPreview();
        requestPreview();
    }

    @Override
    public void handleMessage(Message message) {
        if (KGLog.DEBUG)
            KGLog.debug("KGRedDecodeDelegate", "handleMessage: " + message.what);
        if (message.what == R.id.kg_qrcode_scan_auto_focus) {
            // Auto-focus is renewed only while scanning, so after a success or quit the focus
            // cycle stops.
            if (state == 0) {
                CameraManager.get().requestAutoFocus(this,
                        R.id.kg_qrcode_scan_auto_focus);
            }
        } else if (message.what == R.id.kg_qrcode_scan_restart_preview) {
            requestPreview();
        } else if (message.what == R.id.kg_qrcode_scan_decode_succeeded) {
            // Only the first success while scanning is handled. Moving to 1 and removing queued
            // successes drops duplicates until a restart-preview message calls requestPreview.
            if (state == 0) {
                if (KGLog.DEBUG)
                    KGLog.info("KGRedDecodeDelegate",
                            "handleDecode SUCCESS:" + message.obj);
                state = 1;
                String result = (String) message.obj;
                // The result "red_packet_vip" is passed on without showing the progress dialog.
                if (!("red_packet_vip").equals(result)) {
                    delegateRef.get().showProgressDialog();
                }
                delegateRef.get().handleDecode(result);
                removeMessages(R.id.kg_qrcode_scan_decode_succeeded);
            }
        } else if (message.what == R.id.kg_qrcode_scan_decode_failed && state != 2) {
            state = 0;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.kg_qrcode_scan_decode);
        }
    }

    public void quit() {
        state = 2;
        CameraManager.get().stopPreview();
        removeMessages(R.id.kg_qrcode_scan_decode_succeeded);
        removeMessages(R.id.kg_qrcode_scan_decode_failed);
        removeMessages(R.id.kg_qrcode_scan_decode);
        removeMessages(R.id.kg_qrcode_scan_auto_focus);
        if (decodeThread != null) {
            decodeThread.getHandler().sendEmptyMessage(R.id.kg_qrcode_scan_quit);
        }
    }

    //请求预览， 同时注册自动聚焦
    private void requestPreview() {
        if (state == 1) {
            state = 0;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.kg_qrcode_scan_decode);
            CameraManager.get().requestAutoFocus(this, R.id.kg_qrcode_scan_auto_focus);
        }
    }
}
