/*
 * Runtime permission checks for Android: one method checks a set of permissions and requests any
 * that are denied, another checks a single permission, and a private helper probes the microphone
 * by starting a 16 kHz mono recording. Below API level 23 both public methods report every
 * permission as granted without asking the system, because permissions there are granted at
 * install time.
 */
package com.xs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.AudioMonitor;

import java.util.ArrayList;
import java.util.List;

public class AuthorityUtils {
    /**
     * judge current phone has the permission, requesting the missing ones
     */
    public static boolean permissionChecksRequest(Activity activity,final String[] permissions, final int requestCode){
        boolean hasPermission = true;
        List applyList = new ArrayList<String>();
        int version = Build.VERSION.SDK_INT;
        if (version < 23) {
            return true;
        }
        for (String per : permissions) {
            // A permission counts as missing only when it is reported as PERMISSION_DENIED; an
            // empty array leaves hasPermission true and requests nothing.
            if (ActivityCompat.checkSelfPermission(activity, per) ==PackageManager.PERMISSION_DENIED){
                applyList.add(per);
                hasPermission = false;

            }
        }

        // Only the denied permissions are requested, all in one call under the caller's
        // requestCode; the user's answer arrives later in the activity's permission callback, so
        // the returned false reflects the state before the user responds.
        if (applyList.size() > 0) {
            ActivityCompat.requestPermissions(activity, (String[]) applyList.toArray(new String[applyList.size()]), requestCode);
        }
        return hasPermission;

    }

    public static boolean permissionChecks(Context context, String permission) {
        int version = Build.VERSION.SDK_INT;
        if (version < 23) {
            if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
            }
            return true;
        } else {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Checks whether audio recording can actually be started.
     */
    private static boolean isHasPermission() {
        // The probe passes only if the recorder actually reaches the recording state; a start
        // failure is caught and logged, and then reads as false.
        int bufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            AudioMonitor.startRecording(audioRecord);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
