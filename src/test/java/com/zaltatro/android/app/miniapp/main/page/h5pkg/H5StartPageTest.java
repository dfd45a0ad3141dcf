/*
 * Checks that the main activity's first tab fetches a web package from the stub server, unpacks it
 * and loads its page from local disk. The test resets shared state (child mode, task globals),
 * grants permissions and fakes free space before the activity is set up. It then polls the tab's
 * web view until a file URL appears or 30 s pass. Finally it compares that URL and the unpacked
 * page's text with what it expects.
 */
package com.zaltatro.android.app.miniapp.main.page.h5pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import android.os.Environment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class H5StartPageTest {

    @After
    public void releaseTheKidsModeManager() {
        // The manager is a static singleton, so its state would outlive this test; it is also
        // released before setup so that each run starts the same way.
        ChildModeManager.getInstance().release();
    }

    /**
     * The main screen's song tab is the kids' web package (its address names package 90): the package
     * is fetched from the package service, unpacked, and the tab's page loaded from it on disk.
     */
    @Test
    public void songTabDownloadsUnpacksAndShowsTheKidsPackage() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        // Granting the handler's whole permission list up front means the activity's setup never
        // waits on a runtime grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // The device has room for packages (400 MB free).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            // The cast fails if the "tab0" tag names another fragment type, and a missing tag
            // makes the loop below throw on null.
            H5StartPage tab = (H5StartPage) main.get().getDelegate().getContainer().getChildFragmentManager()
                    .findFragmentByTag("tab0");
            String loaded = null;
            // Polls every 20 ms for up to 30 s and stops only on a "file:" URL, so a null or
            // remote URL keeps it waiting; on timeout the assertion below reports the last URL
            // seen.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                    && (loaded == null || !loaded.startsWith("file:")); Thread.sleep(20)) {
                // Runs callbacks posted to the main thread while the sleep gives the download
                // threads time to work.
                ShadowLooper.idleMainLooper();
                // mainPage stays null until the tab builds it, so that case counts as not loaded
                // yet.
                loaded = tab.mainPage == null ? null : tab.mainPage.getWebView().getUrl();
            }
            File page = new File(MiniAppUtils.getAppRootPath(false, "90"), "index.html");
            // The loaded URL must carry the query loading=1 and the fragment route after the
            // on-disk path.
            assertEquals("file://" + page.getAbsolutePath() + "?loading=1#/mobile/homenew/1", loaded);
            assertTrue(FileHelper.readText(page.getAbsolutePath()).contains("Kids Zone"));
        } finally {
            // Teardown sits in finally, so the activity is destroyed even when an assertion fails.
            main.pause().stop().destroy();
        }
    }
}
