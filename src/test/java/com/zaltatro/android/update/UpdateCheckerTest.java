/*
 * Runs UpdateChecker.check against a written config whose update keys name a version code of
 * 999999 and a download URL. The test then clicks the update dialog's button and waits for an
 * InstallConfirmEvent on EventBus. The stub server answers /update/app.apk with the bytes
 * "package", so the path stored in the "install" KVStore must name a file holding exactly those
 * bytes, with installed still 0. The finally block unregisters the subscriber and deletes and
 * reloads the config, so later tests do not see the update keys.
 */
package com.zaltatro.android.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmEvent;
import com.zaltatro.android.app.dialog.confirmdialog.UpdateDialog;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.KVStore;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Keeps the last InstallConfirmEvent it receives. The field is volatile because the test
     * thread reads it in a poll loop while the event may be posted from another thread.
     */
    public static class InstallSubscriber {
        volatile InstallConfirmEvent event;

        public void onEvent(InstallConfirmEvent event) {
            this.event = event;
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndRecordedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        StubServer.start().handle("/update/app.apk",
                request -> new StubServer.Response(200, "application/octet-stream", "package".getBytes(StandardCharsets.UTF_8)));
        try (FileOutputStream out = new FileOutputStream(ConfigManager.getInstance().getConfigFile())) {
            out.write(("{\"update.version_code\":\"999999\",\"update.url\":\"https://download.example/update/app.apk\","
                    + "\"update.info\":\"V9.9.9正式版\\r\\n修复问题\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The cache is reloaded after the file is written, so the checker reads the new keys and
        // not values cached earlier.
        ConfigManager.getInstance().updateCache();
        // Storage permission is granted before the check, so no permission step stands between the
        // click and the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InstallSubscriber subscriber = new InstallSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new UpdateChecker(activity).check();
            UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            dialog.findViewById(R.id.dialog_update_v2_btn).performClick();
            // This waits at most 100 × 50 ms = 5 s, idling the main looper each round so an event
            // posted there can be delivered.
            for (int i = 0; i < 100 && subscriber.event == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(subscriber.event);
            String path = KVStore.of("install").getString("path");
            assertEquals("package", new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            // installed stays 0, so the downloaded package is recorded but not marked as
            // installed.
            assertEquals(0, KVStore.of("install").getInt("installed"));
        } finally {
            EventBus.getDefault().unregister(subscriber);
            // Deleting the file and then reloading the cache drops the update keys again.
            ConfigManager.getInstance().getConfigFile().delete();
            ConfigManager.getInstance().updateCache();
        }
    }
}
