/*
 * Signs in as user 5 on a fully started main screen, seeds MVs straight into FavoriteMvDao, opens
 * the favourites page and checks its MV tab. The page is reached either through
 * ListenSlideFragment.handleFavClick with selectTab(2), or through the web page's command sent to
 * a web fragment's JavaScript interface. Each test polls the page's child fragments until the MV
 * tab's recycler has rows. It then lays the recycler out by hand, so item views exist to be
 * clicked, and checks both the shown rows and the store. The @After method signs out and closes
 * the main screen.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.zaltatro.android.app.ListenSlideFragment;
import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.favorite.FavoriteMvDao;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The favourites page's MV tab, as the mine tab's favourite entry opens the page on the main screen and its MV tab is chosen. */
@RunWith(RobolectricTestRunner.class)
public class FavMVlistFragmentTest {

    private ActivityController<MediaActivity> main;

    /**
     * Signs out and closes the screen that openTheMainScreenSignedIn started.
     */
    @After
    public void closeTheMainScreen() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }

    /**
     * Stores an MV for user 5 with id, hash "mvhash" plus the id, and name. The MV is returned so
     * isFavorite can check it later.
     */
    private static MV favourite(long id, String name) {
        MV mv = new MV("/收藏");
        mv.setMvId(id);
        mv.setMvHash("mvhash" + id);
        mv.setMvName(name);
        FavoriteMvDao.add(5L, mv);
        return mv;
    }

    /** Starts the app from its launcher through to the main screen, signed in as user 5. */
    private void openTheMainScreenSignedIn() {
        // The user is signed in only after the main screen is up.
        main = AppStart.withTheServer();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
    }

    /** The edit button, the second MV chosen, the floating bar's delete and its confirmation: it leaves the tab and the store. */
    @Test
    public void theChosenMvLeavesTheFavourites() throws Exception {
        openTheMainScreenSignedIn();
        MV older = favourite(701, "Rain Song");
        // A 5 ms gap between the two adds keeps their order fixed. The list shows the newer MV
        // first, so position 1 is 701 and deleting it leaves 702.
        Thread.sleep(5);
        MV newer = favourite(702, "Sun Song");

        ListenSlideFragment.handleFavClick(ActivityLauncher.getCurrentFragment(), 0);
        ShadowLooper.idleMainLooper();
        FavMainFragment page = (FavMainFragment) ActivityLauncher.getCurrentFragment();
        // Tab 2 of the favourites page is its MV tab.
        page.selectTab(2);
        FavMVlistFragment mvs = null;
        KGRecyclerView list = null;
        // Polls up to 500 passes of 20 ms, about 10 s, and keeps the last MV tab found that has a
        // view.
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavMVlistFragment && tab.getView() != null) {
                    mvs = (FavMVlistFragment) tab;
                    list = mvs.getView().findViewById(com.zaltatro.android.child.R.id.a_i);
                }
            }
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // The R.id.gob button puts the tab into edit mode, where a tapped row is chosen rather
        // than played.
        mvs.getView().findViewById(com.zaltatro.android.child.R.id.gob).performClick();
        ShadowLooper.idleMainLooper();
        // Measuring and laying out the recycler by hand gives it item views, without which
        // findItemViewById finds nothing to click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findItemViewById(1).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing a row must show the main screen's floating remove button.
        assertTrue(main.get().getFloatingWidget().getRemoveButton().isShown());
        main.get().getFloatingWidget().getRemoveButton().performClick();
        // ProgressDialog is a subclass of AlertDialog, so the wait skips it and stops at the
        // confirmation dialog, for up to 250 passes of 20 ms.
        for (int i = 0; i < 250 && (!(ShadowAlertDialog.getLatestDialog() instanceof AlertDialog)
                || ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Only the unchosen newer MV, 702, is left in the tab, and the store agrees with the list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(702, ((MvListAdapter) list.getAdapter()).getItem(0).getMvId());
        assertTrue(FavoriteMvDao.isFavorite(5L, newer));
        assertTrue(!FavoriteMvDao.isFavorite(5L, older));
    }

    /** A row's delete, under its opened "more", takes the MV off the tab and out of the store. */
    @Test
    public void aRowsDeleteTakesTheMvOutOfTheStore() throws Exception {
        openTheMainScreenSignedIn();
        MV gone = favourite(704, "Star Song");

        ListenSlideFragment.handleFavClick(ActivityLauncher.getCurrentFragment(), 0);
        ShadowLooper.idleMainLooper();
        FavMainFragment page = (FavMainFragment) ActivityLauncher.getCurrentFragment();
        page.selectTab(2);
        KGRecyclerView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() < 1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavMVlistFragment && tab.getView() != null) {
                    list = tab.getView().findViewById(com.zaltatro.android.child.R.id.a_i);
                }
            }
        }
        // Row 0's child 1 opens its "more". The relayout before each click gives the row current
        // item views.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((android.view.ViewGroup) list.findItemViewById(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Laid out again after opening "more"; child 3 of the same row is its delete.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((android.view.ViewGroup) list.findItemViewById(0)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();

        // The row and the stored favourite are both gone without any confirmation step.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(!FavoriteMvDao.isFavorite(5L, gone));
    }

    /**
     * The web page's favourites command (126, tab 56) with sub-tab 2 opens the favourites page on its MV tab, which lists
     * the MVs with its loading ring gone; back leaves the page.
     */
    @Test
    public void theWebCommandOpensTheFavouritesOnTheMvTab() throws Exception {
        openTheMainScreenSignedIn();
        favourite(703, "Moon Song");
        NavigationUtils.startWebFragment((AbsFrameworkFragment) ActivityLauncher.getCurrentFragment(), "活动", "http://127.0.0.1/kids/fav.html");
        ShadowLooper.idleMainLooper();
        // The command is sent through the web view's "external" interface the way the page would
        // call it: 126 with tab 56 opens the favourites page, and subTab 2 selects its MV tab.
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(126, "{\"tab\":\"56\",\"subTab\":2}");
        ShadowLooper.idleMainLooper();

        FavMainFragment page = (FavMainFragment) ActivityLauncher.getCurrentFragment();
        // The pager's current item 2 proves the page opened straight on the MV tab.
        assertEquals(2, page.getSwipeDelegate().getCurrentItem());
        KGRecyclerView list = null;
        android.view.View ring = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getItemCount() < 1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FavMVlistFragment && tab.getView() != null) {
                    list = tab.getView().findViewById(com.zaltatro.android.child.R.id.a_i);
                    // R.id.c69 is the tab's loading ring, read with the list so the two can be
                    // compared.
                    ring = tab.getView().findViewById(com.zaltatro.android.child.R.id.c69);
                }
            }
        }
        assertEquals(703, ((MvListAdapter) list.getAdapter()).getItem(0).getMvId());
        // Once rows are shown the ring must be hidden, which means loading finished.
        assertTrue(list.isShown() && !ring.isShown());
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != page);
    }
}
