/*
 * Runs a dynamic module launch end to end. Calling startModule on the API starts
 * DynamicGdxActivity from the host, and the test builds that activity from the captured intent. It
 * waits until the activity enqueues a request with the shadow DownloadManager. It then acts as the
 * download service itself, copying the URL's content into the reported local file and marking the
 * request successful. Finally it waits for event 1101 and checks for the unpacked apk. The second
 * test starts an unknown module id and waits for the failure dialog.
 */
package com.obmebex.lib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.obmebex.lib.sdk.login.YangYangUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.LibraryEndpoints;
import server.StubServer;

/** A game module starts: its manifest is fetched, the system download service brings the zip, it is unzipped and loaded. */
@RunWith(RobolectricTestRunner.class)
public class DynamicGdxActivityTest {

    @Test
    public void moduleDownloadsUnzipsAndLaunches() throws Exception {
        StubServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultYangYangAPI api = (DefaultYangYangAPI) YangYangAPIFactory.createYangYangAPI(host, "kugou", false);
        // A copy-on-write list, because the listener may be called from another thread while the
        // test thread reads the list in its polling loops.
        List<Integer> events = new CopyOnWriteArrayList<>();
        api.setEventListener((code, module, extra) -> events.add(code));
        YangYangUserInfo user = new YangYangUserInfo();
        user.userId = "7";
        api.startModule(LibraryEndpoints.GAME_MODULE, user);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicGdxActivity.class.getName(), start.getComponent().getClassName());

        DynamicGdxActivity game = Robolectric.buildActivity(DynamicGdxActivity.class, start).setup().get();
        DownloadManager service = (DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
        // Up to 1200 passes of 25 ms, about 30 seconds, because the manifest is fetched before any
        // download is enqueued.
        for (int i = 0; i < 1200 && shadowOf(service).getRequestCount() == 0; i++) {
            idle();
        }
        // The system download service: fetch the enqueued url into its destination and report success.
        try (Cursor row = service.query(new DownloadManager.Query())) {
            assertTrue(row.moveToFirst());
            // The row's id selects the enqueued request, whose source URI is then opened directly.
            DownloadManager.Request request = shadowOf(service).getRequest(row.getLong(row.getColumnIndex(DownloadManager.COLUMN_ID)));
            File destination = new File(Uri.parse(row.getString(row.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
                 OutputStream out = new FileOutputStream(destination)) {
                in.transferTo(out);
            }
            // Reports completion the way the download service would, by status. The file written
            // above is the zip that the module is expected to unpack.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        for (int i = 0; i < 1200 && !events.contains(1101); i++) {
            idle();
        }
        // Every code must have arrived, in any order. The list is the failure message, so a
        // failure shows which codes did come.
        assertTrue(events.toString(), events.containsAll(List.of(1002, 1203, 1303, 1101)));
        assertTrue(new File(game.getFilesDir(), LibraryEndpoints.GAME_MODULE + "/app.apk").isFile());
    }

    /** Held here as the game manager holds it in the app: the API keeps only a weak reference to itself. */
    private YangYangAPI api;

    @Test
    public void unknownModuleOffersARetry() throws Exception {
        StubServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        api = YangYangAPIFactory.createYangYangAPI(host, "kugou", false);
        api.startModule("com.obmebex.lms.none.android", null);
        Robolectric.buildActivity(DynamicGdxActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The same 30-second poll is used, because the dialog appears only after the lookup for
        // the unknown id has failed.
        for (int i = 0; i < 1200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        // Compared against the exact title text, so any change to that string fails the test.
        assertEquals("无网络连接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * One shared wait step: the short sleep lets background threads progress, then the main looper
     * runs whatever they posted.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
