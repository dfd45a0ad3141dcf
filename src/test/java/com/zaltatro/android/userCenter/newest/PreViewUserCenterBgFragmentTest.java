/*
 * Checks that the background preview, when its arguments mark it as opened from the user centre,
 * shows the picture saved at the user centre's background path. The test creates a file at that
 * path, adds the preview with the flag set, and expects R.id.hu4 to be visible with a drawable
 * while R.id.hu5 is gone.
 */
package com.zaltatro.android.userCenter.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The background preview opened from the user centre shows the centre's saved card pictures in place of its defaults. */
@RunWith(RobolectricTestRunner.class)
public class PreViewUserCenterBgFragmentTest {

    @Test
    public void theSavedBackgroundShowsInTheBackgroundsPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // The path comes from UserCenterImagePaths, the same place the preview reads from, so
        // creating the file here is what the preview finds.
        File background = new File(UserCenterImagePaths.getBackgroundPath());
        // The parent directories are created first because the path's folder may not exist yet in
        // the test's file system.
        background.getParentFile().mkdirs();
        background.createNewFile();
        Bundle args = new Bundle();
        // With this flag true, the preview reads the user centre's saved picture instead of its
        // defaults.
        args.putBoolean(PreViewUserCenterBgFragment.FROM_USER_CENTER_KEY, true);
        PreViewUserCenterBgFragment preview = new PreViewUserCenterBgFragment();
        preview.setArguments(args);
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        // commitNow runs the fragment's view creation before the assertions read its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();

        ImageView backgroundView = preview.getView().findViewById(R.id.hu4);
        assertEquals(View.VISIBLE, backgroundView.getVisibility());
        assertNotNull(backgroundView.getDrawable());
        // R.id.hu5 is expected to be gone while the saved picture is shown.
        assertEquals(View.GONE, preview.getView().findViewById(R.id.hu5).getVisibility());
    }
}
