/*
 * Runs the camera side of the QR scan screen by tying camera start-up to the SurfaceView's
 * lifecycle. It opens the camera driver, sizes the scan frame to the preview and creates a
 * ScanController for each session it opens. onResume asks the fragment to check the camera right
 * away when a surface already exists. Otherwise it registers for surface callbacks so that
 * surfaceCreated does the check later, and start() and stop() open or stop the camera. Decoded
 * text and picked album images go to a ScanResultHandler, which gets the current controller
 * through setCaptureHandler.
 */
package com.zaltatro.android.qrcodescan.scan;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.qrcodescan.decode.ScanController;
import com.zaltatro.android.qrcodescan.widget.QRScanView;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.camera.CameraManager;
import com.zaltatro.common.utils.KGLog;

public class QRCodeScanDelegate extends ScanBaseDelegate<QRCodeScanFragment> implements SurfaceHolder.Callback {
    private static final String TAG = QRCodeScanDelegate.class.getSimpleName();
    private SurfaceView mSurfaceView;
    private QRScanView mScanView;
    private ScanResultHandler mQRCodeScanHandler;
    /**
     * Scan controller for the current camera session. It is null while paused or after the camera
     * failed to open, and it is replaced on each successful initCamera.
     */
    private ScanController handler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. It decides whether onResume checks
     * the camera at once or waits for the callback, and whether onDestroy removes the callback.
     */
    private boolean hasSurface;
    boolean is;


    public QRCodeScanDelegate(QRCodeScanFragment fragment) {
        super(fragment);
        init();
    }


    private void init() {
        // Initialises the camera singleton before any other CameraManager call in this class, all
        // of which happen after construction.
        CameraManager.init(KGCommonApplication.getContext());

        // 加载扫描框
        mScanView = $(R.id.i4v);
        mScanView.setVisibility(View.VISIBLE);

        // 加载相机预览
        mSurfaceView = $(R.id.i4s);

        // The result handler registers a broadcast receiver as it is built; onDestroy releases it.
        mQRCodeScanHandler = new ScanResultHandler(mFragment);
    }

    public ScanController getHandler() {
        return handler;
    }


    @Override
    public void onResume() {
        if (KGLog.DEBUG)
            KGLog.info(TAG, " qr onResume");
        /*
         * 已有surface时直接检查相机并启动，否则注册回调，等待surfaceCreated
         */
        if (mSurfaceView == null) {
            return;
        }
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            mFragment.checkCameraAndStart();
        } else {
            surfaceHolder.addCallback(this);
            // setType only matters on old platform versions; newer ones ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void onPause() {
        if (KGLog.DEBUG)
            KGLog.info(TAG, " qr onPause");

        // Dropping the controller here makes the next initCamera build a fresh one.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.getInstance().stopPreview();
    }

    @Override
    public void onFragmentResume() {
        if (KGLog.DEBUG)
            KGLog.info(TAG, " qr onFragmentResume");
    }

    @Override
    public void onFragmentPause() {
        if (KGLog.DEBUG)
            KGLog.info(TAG, " qr onFragmentPause");
        // Fragment pause only pauses the preview, while onPause also stops it and quits the
        // controller; onFragmentResumeAfterPause resumes it.
        CameraManager.getInstance().pausePreview();
    }

    @Override
    public void onFragmentResumeAfterPause() {
        if (KGLog.DEBUG)
            KGLog.info(TAG, " qr onFragmentResumeAfterPause");
        CameraManager.getInstance().resumePreview();
    }

    @Override
    public void onDestroy() {
        if (!hasSurface && mSurfaceView != null) {
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }

        if (mQRCodeScanHandler != null) {
            mQRCodeScanHandler.release();
        }
        stopCamera();
    }

    private void startCamera() {
        if (mSurfaceView == null) {
            return;
        }
        initCamera();
    }

    private void stopCamera() {
        CameraManager.getInstance().stopPreview();
    }

    private void initCamera() {
        // Quitting the old controller and stopping the preview first lets repeated start() calls
        // replace the session instead of adding a second one.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.getInstance().stopPreview();
        if (mSurfaceView == null) {
            return;
        }
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
            Point point = CameraManager.getInstance().getResolution();
            // The resolution's axes are swapped for the scan view, so a resolution of (1920, 1080)
            // calls setPreviewSize(1080, 1920).
            int width = point.y;
            int height = point.x;
            mScanView.setPreviewSize(width, height);
        } catch (Exception e) {
            // On failure no controller is created, so handler stays null until the next successful
            // start.
            showToast("打开相机失败");
            e.printStackTrace();
            return;
        }
        // After the reset above this is always null, so each successful open gets a new
        // controller. That controller is shared with the result handler for its restart-preview
        // messages.
        if (handler == null) {
            handler = new ScanController(this);
            if (mQRCodeScanHandler != null) {
                mQRCodeScanHandler.setCaptureHandler(handler);
            }
        }
    }


    public void onPreview() {
        mFragment.hideHintView();
    }

    @Override
    public void startView() {
        mFragment.getTitleDelegate().setRightText("相册");

        mSurfaceView.setVisibility(View.VISIBLE);
        mScanView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopView() {
        mSurfaceView.setVisibility(View.GONE);
        mScanView.setVisibility(View.GONE);
    }

    @Override
    public void start() {
        startCamera();
    }

    @Override
    public void stop() {
        stopCamera();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (mQRCodeScanHandler != null){
            mQRCodeScanHandler.onImagesPicked(requestCode, resultCode, data);
        }
    }

    public void handleDecode(String result) {
        if (mQRCodeScanHandler != null) {
            mQRCodeScanHandler.handleResult(result);
        }
    }

    // 相机创建转入检查逻辑
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged, and the camera check still goes ahead.
        if (holder == null && KGLog.DEBUG) {
            KGLog.warn(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against a second check if surfaceCreated fires again with no surfaceDestroyed in
        // between.
        if (!hasSurface) {
            hasSurface = true;
            mFragment.checkCameraAndStart();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register the callback again and wait for a new surface.
        hasSurface = false;
    }

    /**
     * The crop getters report 0 for every value when the scan view is absent.
     */
    public int getX() {
        return mScanView != null ? mScanView.getCropX() : 0;
    }

    public int getY() {
        return mScanView != null ? mScanView.getCropY() : 0;
    }

    public int getCropWidth() {
        return mScanView != null ? mScanView.getCropWidth() : 0;
    }

    public int getCropHeight() {
        return mScanView != null ? mScanView.getCropHeight() : 0;
    }

    public Bundle getArguments(){
        return mFragment.getArguments();
    }


}
