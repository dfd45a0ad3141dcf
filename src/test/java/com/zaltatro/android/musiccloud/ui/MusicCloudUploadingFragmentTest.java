/*
 * Queues one song whose file is missing in the shared upload manager and starts it. It then opens
 * the uploading page on a host activity and deletes that song's row. removeAll first clears
 * uploads left by other tests. Once the page lists the row with its 共1首 count, the row's delete
 * button opens a PopDialog, its positive button confirms, and the test waits for hi4 to show.
 */
package com.zaltatro.android.musiccloud.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.musiccloud.MusicCloudUploadManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.PopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MusicCloudUploadingFragmentTest {

    /** A song whose file is gone fails; its row's delete, confirmed, takes it off the uploads and the page shows none. */
    @Test
    public void failedUploadIsDeletedFromItsRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The common application is set up only when its static context is not already this
        // application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        MusicCloudUploadManager.getInstance().removeAll();
        LocalMusic gone = new LocalMusic();
        gone.setDisplayName("Singer - File Gone");
        gone.setFileKey("/nowhere/gone.mp3");
        // The song is queued and started before the page exists, so the page must list what the
        // manager already holds.
        MusicCloudUploadManager.getInstance().add(Collections.singletonList(gone));
        MusicCloudUploadManager.getInstance().startAll();

        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        MusicCloudUploadingFragment page = new MusicCloudUploadingFragment();
        page.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup list = (ViewGroup) page.getView().findViewById(R.id.hi5);
        // Idles the main looper for up to 500 × 10 ms, about five seconds, until the list has a
        // row.
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("共1首", ((android.widget.TextView) page.getView().findViewById(R.id.hi3)).getText().toString());

        // The row's hi6 opens the confirmation dialog, which the next line confirms through its
        // positive button.
        list.getChildAt(0).findViewById(R.id.hi6).performClick();
        ((PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
        // hi4 turning visible is taken as the page showing no uploads.
        for (int i = 0; i < 500 && page.getView().findViewById(R.id.hi4).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.hi4).getVisibility());
    }
}
