/*
 * Records a short take with the AudioRecorder singleton after granting RECORD_AUDIO, then stops it
 * and waits on a latch for the listener. Either listener method releases the latch, but only
 * onResult stores a path. If recording fails, the File built from a null path throws. The result
 * must start with the RIFF tag, and the raw .pcm file beside it must be gone.
 */
package com.garsavik.aic.recorder.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.garsavik.aic.recorder.listener.OnRudioListenter;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void aTakeEndsAsAWavFileAndItsPcmIsRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        final String[] wav = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.setListenter(new OnRudioListenter() {
            @Override
            public void onResult(String rudioId, String audioPath, String checkId) {
                // The first argument of onResult is used as the WAV file path.
                wav[0] = rudioId;
                done.countDown();
            }

            @Override
            public void onFailed(String msg) {
                done.countDown();
            }
        });
        recorder.createDefaultAudio();
        recorder.startRecord(app);
        // Waits up to about 1 s for the status to reach STATUS_START, then lets roughly 100 ms
        // more pass, so stopRecord ends a running take.
        for (int i = 0; i < 100 && recorder.getStatus() != AudioRecorder.Status.STATUS_START; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        recorder.stopRecord();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        File file = new File(wav[0]);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, StandardCharsets.US_ASCII));
        // Swapping .wav for .pcm in the path names the raw file, which is expected to be deleted
        // once the WAV exists.
        assertFalse(new File(wav[0].replace(".wav", ".pcm")).exists());
    }
}
