package com.zaltatro.android.child.pk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.fragment.ChildKtvAndReadFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PkSongSelectFragmentTest {

    @Before
    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The sing tab's PK button opens the PK song choice on the season's songs, asking a signed-out child to sign in. */
    @Test
    public void pkButtonOpensTheSongChoiceWithTheSeasonsSongs() throws Exception {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(2);
            ShadowLooper.idleMainLooper();
            ChildKtvAndReadFragment ktvAndRead = (ChildKtvAndReadFragment) tabs.getCurrentFragment();
            ChildKtvPageFragment sing = null;
            for (Fragment page : ktvAndRead.getChildFragmentManager().getFragments()) {
                sing = page instanceof ChildKtvPageFragment ? (ChildKtvPageFragment) page : sing;
            }
            // Taps are taken 0.5 s after the last one (an earlier test's tap is forgotten).
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            sing.getView().findViewById(R.id.g20).performClick();
            ShadowLooper.idleMainLooper();

            PkSongSelectFragment pk = (PkSongSelectFragment) ActivityLauncher.getCurrentFragment();
            for (int i = 0; i < 1200 && pk.getView().findViewById(R.id.fpi).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, pk.getView().findViewById(R.id.fpi).getVisibility());
            assertEquals(2, ((ViewPager) pk.getView().findViewById(R.id.fpm)).getAdapter().getCount()); // ten songs, five a page
            assertEquals(View.VISIBLE, pk.getView().findViewById(R.id.fpk).getVisibility());
            assertEquals(View.GONE, pk.getView().findViewById(R.id.d4j).getVisibility());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
