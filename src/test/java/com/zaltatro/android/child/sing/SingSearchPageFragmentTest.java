/*
 * Opens the sing list search page from the kids' web page and checks its views and search results
 * against StubServer, under Robolectric. Setup releases the child mode manager, clears Glide's
 * static instance, starts StubServer, signs a user in and opens the main screen; teardown undoes
 * these steps. The test opens the page by calling the web view's "external" JavaScript interface
 * directly. It then uses waitFor to poll until the asynchronous lists fill, and assertOnScreen to
 * check that views are fully visible.
 */
package com.zaltatro.android.child.sing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.Readable;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingSearchPageFragmentTest {

    /**
     * Main screen activity opened in setup and driven through its lifecycle in teardown.
     */
    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreenSignedIn() {
        // Released in both setup and teardown, so ChildModeManager's singleton state from another
        // test does not carry into this one.
        ChildModeManager.getInstance().release();
        // a fresh Glide: an earlier test's cover load whose answer the looper's reset dropped stays a job under its key
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        StubServer.start();
        EnvironmentHelper.setUserId(9001L);
        EnvironmentHelper.setLoggedIn(true);
        main = AppStart.mainScreen();
        // Runs the work posted while the activity was created, so the main screen's current
        // fragment exists before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOutAndClose() {
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0L);
        // Pause, stop and destroy run in the reverse of the order the activity came up.
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /**
     * Polls state up to 1200 rounds. Each round sleeps 25 ms and then runs main looper tasks due
     * within 20 ms, so background threads have at least 30 seconds of sleep in which to post
     * results. The final assert fails the test if state is still false.
     */
    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1200 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.getAsBoolean());
    }

    private static void assertOnScreen(View view) {
        Rect drawn = new Rect();
        // Passes only when the view is shown, has a visible rectangle on screen, and that
        // rectangle is as tall as the view, so a row clipped at the bottom fails. The view's
        // string is the failure message.
        assertTrue(String.valueOf(view), view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight());
    }

    /**
     * The kids' web page's sing list search (command 101425) shows 返回, the search box, 搜索 and the recommended lists;
     * a search for a teacher lists her sing lists; back leaves the page.
     */
    @Test
    public void theSearchPageShowsItsBoxAndFindsATeachersLists() throws Exception {
        // The web fragment is opened from whichever fragment the main activity's container
        // currently shows, with a title and a local kids URL.
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "唱歌单", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external")).superCall(101425);
        ShadowLooper.idleMainLooper();
        SingSearchPageFragment page = (SingSearchPageFragment) ActivityLauncher.getCurrentFragment();
        RecyclerView recommended = page.getView().findViewById(R.id.f73);
        // The f73 list fills from an asynchronous request, so its layout is checked only after the
        // first row appears.
        waitFor(() -> recommended.getChildCount() > 0);
        // Both ids must be TextViews that are fully on screen and whose text Readable accepts.
        // f6z, the EditText, is only checked for being on screen.
        for (int id : new int[]{R.id.f6y, R.id.f70}) {
            assertOnScreen(page.getView().findViewById(id));
            Readable.assertReadable((TextView) page.getView().findViewById(id));
        }
        assertOnScreen(page.getView().findViewById(R.id.f6z));
        assertOnScreen(recommended.getChildAt(0));

        ((EditText) page.getView().findViewById(R.id.f6z)).setText("Teacher Lin");
        // Sets DisplayUtil's static sLastClickTime to zero before the click, so the click is not
        // compared with a time left by earlier clicks in the same JVM.
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        // Clicking f70 searches for the text typed into f6z, and the rows arrive in the c2d list.
        page.getView().findViewById(R.id.f70).performClick();
        RecyclerView results = page.getView().findViewById(R.id.c2d);
        // the rows' covers loaded (the stand-in has none: the placeholder) before the user leaves
        waitFor(() -> results.isShown() && results.getChildCount() > 0
                && ((android.widget.ImageView) results.getChildAt(0).findViewById(R.id.f2z)).getDrawable() != null);
        assertOnScreen(results.getChildAt(0));

        // Back from the search page must leave the web fragment it was opened from as the current
        // fragment.
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
    }
}
