/*
 * Runs the local-to-cloud upload flow in two cases: signed in through the full main screen, and
 * signed out on a bare host activity. Songs are first inserted into the local music table so that
 * the upload pages list them. A recursive text search over the view tree finds rows and labels by
 * their words. The signed-in test writes a random file, uploads it through the stub server and
 * compares the stored bytes. The signed-out test checks the sign-in launch and that resuming does
 * not launch it again. The after-step clears the user, sign-in, token and child-mode state that
 * tests share.
 */
package com.zaltatro.android.musiccloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.download.DownloadManagerFragment;
import com.zaltatro.android.download.DownloadManagerMainFragment;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.framework.database.LocalMusicDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import server.MyMusicEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusicCloudLocalUploadFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setToken(null);
        // Child mode is released here and again at the start of the upload test, so neither run
        // begins in child mode.
        ChildModeManager.getInstance().release();
    }

    /**
     * Searches depth-first and returns the first TextView whose text contains the given words; a
     * view's own text is checked before its children, and null means no match anywhere below it.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The mine tab's downloads page: its backup bar's "upload all" opens the upload page, which uploads each local
     * song's file and lists those not done (one whose file is gone fails); the uploaded song then stands in the user's
     * music cloud.
     */
    @Test
    public void uploadAllPutsTheLocalSongsInTheUsersCloud() throws Exception {
        ChildModeManager.getInstance().release();
        StubServer.start();
        // 1048576 + 2048 bytes is one MiB plus 2 KiB; seeding Random with 11 gives the same bytes
        // on every run.
        byte[] content = new byte[1048576 + 2048];
        new Random(11).nextBytes(content);
        // The temp file's name is what the server stores and what the cloud entry must carry.
        File file = File.createTempFile("backup", ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        LocalMusic song = new LocalMusic();
        // nanoTime makes the display name unique, so the page search finds this row and not one
        // left by an earlier run.
        song.setDisplayName("Singer - Backup " + System.nanoTime());
        // The hash is the file's MD5, and findCloudFile later looks the song up by it.
        song.setHashValue(Md5Utils.getFileMd5(file));
        song.setFileKey(file.getPath());
        LocalMusicDao.insertLocalMusic(song);
        LocalMusic gone = new LocalMusic();
        gone.setDisplayName("Singer - File Gone");
        // This path never exists, so this song's upload is expected to fail and stay listed.
        gone.setFileKey(file.getPath() + ".gone");
        LocalMusicDao.insertLocalMusic(gone);
        EnvironmentHelper.setUserId(20077L);
        EnvironmentHelper.setLoggedIn(true);
        // The song must not be in the cloud before the upload.
        assertTrue(!MusicCloudManager.getInstance().isCloudMusic(song));

        // The app's permissions are granted before the main activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            EnvironmentHelper.setToken("token-20077"); // the main screen's start takes the token from the settings
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            // Index 4 is the mine tab, whose download entry leads to the downloads page.
            tabs.switchTab(4);
            ShadowLooper.idleMainLooper();
            // Zeroes the static last-click time, so the click below is not measured against an
            // earlier one.
            ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
            tabs.getCurrentFragment().getView().findViewById(R.id.download_entry).performClick();
            TextView uploadAll = null;
            // Idles the looper up to 1500 times without sleeping, until the downloads page's
            // DownloadManagerFragment tab shows the "全部上传" text.
            for (int i = 0; i < 1500 && uploadAll == null; i++) {
                ShadowLooper.idleMainLooper();
                Fragment downloads = main.get().getDelegate().getTopFragment();
                // Until the top fragment is the downloads main fragment, an empty list makes the
                // inner loop do nothing.
                for (Fragment tab : downloads instanceof DownloadManagerMainFragment
                        ? downloads.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    if (tab instanceof DownloadManagerFragment && tab.getView() != null) {
                        uploadAll = find(tab.getView(), "全部上传");
                    }
                }
            }
            uploadAll.performClick();
            ShadowLooper.idleMainLooper();
            MusicCloudUploadingFragment page = (MusicCloudUploadingFragment) main.get().getDelegate().getTopFragment();
            // Waits up to 1500 × 20 ms, about 30 seconds, until all three hold: a failure label
            // shows, the uploaded song's row is gone, and the manager reports the song in the
            // cloud.
            for (int i = 0; i < 1500 && (find(page.getView(), "上传失败") == null || find(page.getView(), song.getDisplayName()) != null
                    || !MusicCloudManager.getInstance().isCloudMusic(song)); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(find(page.getView(), "File Gone"));
            assertNull(find(page.getView(), song.getDisplayName()));
            // One song is left listed: the one whose file is gone.
            assertEquals("共1首", ((TextView) page.getView().findViewById(R.id.hi3)).getText().toString());
            assertTrue(MusicCloudManager.getInstance().isCloudMusic(song));
            // Looked up by hash with id 0, the cloud entry carries the uploaded file's name.
            assertEquals(file.getName(), MusicCloudManager.getInstance().findCloudFile(0, song.getHash()).getFileName());
            // The bytes the stub server stored must match the random content exactly.
            assertTrue(java.util.Arrays.equals(content, MyMusicEndpoints.storedFile(file.getName())));
        } finally {
            // The main activity is torn down even when an assert fails.
            main.pause().stop().destroy();
        }
    }

    /** Signed out, "upload all" sends the user to the sign-in once and uploads nothing. */
    @Test
    public void signedOutTheUploadAsksForTheSignIn() {
        LocalMusic song = new LocalMusic();
        song.setDisplayName("Singer - Not Yet");
        // The path is never read, because the signed-out page only lists the song.
        song.setFileKey("/sdcard/Music/not-yet.mp3");
        LocalMusicDao.insertLocalMusic(song);
        ActivityController<DelegateActivity> host = Robolectric.buildActivity(DelegateActivity.class).setup();
        DelegateActivity activity = host.get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle all = new Bundle();
        // KEY_UPLOAD_ALL set to true asks the page to upload every local song as it opens.
        all.putBoolean(MusicCloudLocalUploadFragment.KEY_UPLOAD_ALL, true);
        opener.startFragment(MusicCloudLocalUploadFragment.class, all);
        // Runs the pending start transaction, so findFragmentByTag finds the page under its class
        // name.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(MusicCloudLocalUploadFragment.class.getName());
        ShadowLooper.idleMainLooper();
        // The sign-in screen is the next started activity, and its source extra names the cloud.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals("云盘", signIn.getStringExtra("login_source_type"));
        // The row shows the name, two spaces and the waiting label, since nothing was uploaded.
        assertEquals("Singer - Not Yet  等待上传", find(page.getView(), "Not Yet").getText().toString());
        host.pause().resume(); // back from the sign-in, still signed out
        // The started-activity queue is empty after resuming, so the sign-in was not launched
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
