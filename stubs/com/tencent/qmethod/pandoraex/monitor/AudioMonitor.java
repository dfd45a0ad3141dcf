/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioMonitor {
    public static void setAudioSource(MediaRecorder recorder, int source) {
        recorder.setAudioSource(source);
    }

    public static void start(MediaRecorder recorder) {
        recorder.start();
    }

    public static void startRecording(AudioRecord record) {
        record.startRecording();
    }
}
