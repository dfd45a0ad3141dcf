/*
 * Checks microphone access by actually starting an AMR_NB recording into a temporary file through
 * MediaRecorder. test returns true once recording starts. On any failure it returns true only when
 * the device reports no microphone feature. The finally block stops and releases the recorder and
 * deletes the temp file, whether or not recording started.
 */
package com.zaltatro.common.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;

import java.io.File;

class RecordAudioTest implements PermissionTest {
    private Context mContext;

    RecordAudioTest(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean test() throws Throwable {
        MediaRecorder mediaRecorder = new MediaRecorder();
        File file = null;
        try {
            file = File.createTempFile("permission", "test");
            AudioMonitor.setAudioSource(mediaRecorder, MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            AudioMonitor.start(mediaRecorder);
        } catch (Throwable e) {
            // Recording failed: only treat it as granted when the device has no microphone.
            return !mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } finally {
            try {
                // stop throws when recording never started, so that error is ignored and release
                // and file cleanup still run.
                mediaRecorder.stop();
            } catch (Exception ignore) {
            }
            try {
                mediaRecorder.release();
            } catch (Exception ignore) {
            }
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        return true;
    }
}
