package com.zaltatro.common.scan;

import android.content.Intent;

/** One mode of the scan page (the QR code scan, ...): the page hands it its lifecycle and switches between modes. */
public interface IScanDelegate {

    void startView();

    void stopView();

    void start();

    void stop();

    void onResume();

    void onPause();

    void onFragmentResume();

    void onFragmentPause();

    void onFragmentResumeAfterPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
