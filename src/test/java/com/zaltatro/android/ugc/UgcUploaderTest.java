/*
 * Drives UgcUploader.startUpload against the stub server under Robolectric and judges the outcome
 * only through the listener callbacks. Each test first builds a KGCommonApplication on the
 * Robolectric application and starts StubServer, then hands the uploader an UploadTask with a
 * path, a size and a name made unique by nanoTime. The tests sleep in 20 ms steps and idle the
 * main looper between sleeps, so anything posted to it can run, until a callback has fired or the
 * step limit runs out. Only then do they assert.
 */
package com.zaltatro.android.ugc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import server.MyMusicEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UgcUploaderTest {

    /** A work of two and a half parts goes up part by part (auth, start, three parts, complete) and is stored whole. */
    @Test
    public void aWorkIsUploadedPartByPartAndStoredWhole() throws Exception {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        // 2 × 1,048,576 + 4,096 = 2,101,248 bytes, which is more than two whole MiB, so the
        // content cannot fit into two MiB-sized pieces.
        byte[] content = new byte[1048576 * 2 + 4096];
        // The fixed seed 7 gives the same content on every run, so a failing byte comparison can
        // be reproduced.
        new Random(7).nextBytes(content);
        File file = File.createTempFile("work", ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        UploadTask task = new UploadTask();
        task.setFilePath(file.getPath());
        task.setFileSize(file.length());
        // The nanoTime suffix keeps each run's name distinct, so the lookup by name at the end
        // finds this run's upload and not a file stored earlier under the same name.
        task.setFileName("work-" + System.nanoTime() + ".mp3");

        final List<Integer> progress = new ArrayList<>();
        // One-element arrays let the anonymous listener hand results back to the test, because
        // captured locals must be effectively final.
        final String[] stored = {null};
        final ApmError[] failed = {null};
        UgcUploader.startUpload(task, new UgcUploader.UploadListener() {
            @Override
            public void onSuccess(String result, String hash, String token) {
                stored[0] = result;
            }

            @Override
            public void onError(ApmError error) {
                failed[0] = error;
            }

            @Override
            public void onProgress(int value) {
                progress.add(value);
            }
        });
        // This polls for at most 1500 × 20 ms = 30 s and stops as soon as either success or error
        // has been recorded.
        for (int i = 0; i < 1500 && stored[0] == null && failed[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // This is checked before the result, so a reported error fails here and not as a mismatch
        // against a null result.
        assertNull(failed[0]);
        assertEquals(task.getFileName(), stored[0]);
        // Only the last progress value is checked. If no progress was ever reported, get(-1)
        // throws instead of failing the assert.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // The bytes that the stub server kept under the name are compared one by one with the
        // written content, so any lost, repeated or reordered piece fails this check.
        assertArrayEquals(content, MyMusicEndpoints.storedFile(task.getFileName()));
    }

    /** A work whose file can no longer be read (it was moved) fails, instead of going up as empty parts. */
    @Test
    public void aWorkWhoseFileIsGoneFails() throws Exception {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        UploadTask task = new UploadTask();
        // The path points into the cache dir, but no file is ever created there, so the uploader
        // gets a size of 4096 for a file that does not exist.
        task.setFilePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "moved.mp3").getPath());
        task.setFileSize(4096);
        task.setFileName("moved-" + System.nanoTime() + ".mp3");
        final Object[] outcome = {null};
        UgcUploader.startUpload(task, new UgcUploader.UploadListener() {
            @Override
            public void onSuccess(String result, String hash, String token) {
                outcome[0] = result;
            }

            @Override
            public void onError(ApmError error) {
                outcome[0] = error;
            }

            @Override
            public void onProgress(int value) {
            }
        });
        // This waits at most 500 × 20 ms = 10 s, and either callback ends the wait.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // String.valueOf(outcome) is the failure message, so it shows what arrived instead: the
        // result string on success, or null on timeout.
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof ApmError);
    }
}
