package com.zaltatro.android.child.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingAssignmentPageFragmentTest {

    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreenSignedInAsATeacher() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        EnvironmentHelper.setUserId(9001L);
        EnvironmentHelper.setLoggedIn(true);
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOutAndClose() {
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0L);
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /** The kids' web page opens a sing list to edit (bridge command 101424): it shows its name and songs. */
    private SingAssignmentPageFragment openToEdit(int workId) throws Exception {
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "唱歌单", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(101424, "{\"tid\":9001,\"workId\":" + workId + "}");
        ShadowLooper.idleMainLooper();
        SingAssignmentPageFragment page = (SingAssignmentPageFragment) ActivityLauncher.getCurrentFragment();
        EditText name = page.getView().findViewById(R.id.f6d);
        for (int i = 0; i < 1200 && workId != 0 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the songs join the list one by one
        return page;
    }

    private static void assertOnScreen(android.view.View view) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        assertTrue(String.valueOf(view), view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight());
    }

    /**
     * A new sing list asks for songs (赶紧添加歌曲…, 去添加) and back leaves it; a teacher's sing list opens with its name,
     * its length, its songs and 发布 on the screen; renamed and published, it opens again under the new name.
     */
    @Test
    public void aSingListIsShownAndRenamed() throws Exception {
        SingAssignmentPageFragment empty = openToEdit(0);
        for (int id : new int[]{R.id.dgt, R.id.ezh, R.id.f6d, R.id.f6e, R.id.f6j}) {
            assertOnScreen(empty.getView().findViewById(id));
        }
        com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) empty.getView().findViewById(R.id.dgt));
        assertEquals("去添加", ((android.widget.TextView) empty.getView().findViewById(R.id.ezh)).getText().toString());
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);

        SingAssignmentPageFragment page = openToEdit(102);
        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.f6h).getVisibility()); // its songs
        EditText name = page.getView().findViewById(R.id.f6d);
        assertTrue(name.getText().length() > 0); // "Two Tigers", or the name an earlier run gave it
        android.support.v7.widget.RecyclerView songs = page.getView().findViewById(R.id.c2d);
        for (android.view.View shown : new android.view.View[]{name, page.getView().findViewById(R.id.f6e),
                page.getView().findViewById(R.id.f6j), songs.getChildAt(0)}) {
            assertOnScreen(shown);
        }
        com.zaltatro.android.app.Readable.assertReadable((android.widget.TextView) page.getView().findViewById(R.id.f6j));

        String renamed = "Animal songs " + System.nanoTime();
        name.setText(renamed);
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.getView().findViewById(R.id.f6j).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick(); // "published songs stay"
        for (int i = 0; i < 1200 && ActivityLauncher.getCurrentFragment() == page; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(renamed, ((EditText) openToEdit(102).getView().findViewById(R.id.f6d)).getText().toString());
    }
}
