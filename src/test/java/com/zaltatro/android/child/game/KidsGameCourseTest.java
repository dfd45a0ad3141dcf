package com.zaltatro.android.child.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garsavik.aic.common.agreement.AgreementManager;
import com.garsavik.aic.uiver.activity.UnitySecAndUnitActivity;
import com.obmebex.lib.sdk.YangYangAPI;
import com.obmebex.lib.sdk.pay.YangYangPayResult;
import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.game.blh.BlhLoginCheckActivity;
import com.zaltatro.android.child.game.yangyang.GamePayHandler;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The kids' web page's game command (101419): it opens the course library's game (its sections and units page lists
 * the units; a free unit's lessons ask a guest to sign in), and a paid game's pay request shows its order.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsGameCourseTest {

    private ActivityController<MediaActivity> main;

    @Before
    @After
    public void forgetTheGameAsAGuest() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
        EnvironmentHelper.setLoggedIn(false);
        ChildModeManager.getInstance().release();
        ReflectionHelpers.setField(YangYangGameManager.getInstance(), "yangYangApi", null);
        YangYangGameManager.currentGame = null;
    }

    /** Starts the app, opens the kids' web page and sends its game command with the game's JSON (none: null). */
    private void sendTheGameCommand(String game) {
        StubServer.start();
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        sendTheGameCommandFromANewWebPage(game);
    }

    /** Opens the kids' web page over the main tab and sends its game command. */
    private void sendTheGameCommandFromANewWebPage(String game) {
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "游戏", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        AbsBaseFlexoWebFragment.JavaWebExternal external =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
        if (game == null) {
            external.superCall(101419);
        } else {
            external.superCall(101419, game);
        }
    }

    /** The page the command opened, once it is started. */
    private Intent theOpenedPage() throws InterruptedException {
        Intent opened = null;
        for (int i = 0; i < 1200 && opened == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull(opened);
        return opened;
    }

    /** The command (the English course, game 10000) opens the course's units; its web page and the course closed, a second web page's does too. */
    @Test
    public void theGameCommandOpensTheCourseUnits() throws Exception {
        sendTheGameCommand(null);
        AgreementManager.getInstance().getAgreementService().agreeSuccess(RuntimeEnvironment.getApplication());
        for (int webPage = 1; webPage <= 2; webPage++) {
            if (webPage == 2) {
                sendTheGameCommandFromANewWebPage(null);
            }
            Intent course = theOpenedPage();
            assertEquals(UnitySecAndUnitActivity.class.getName(), course.getComponent().getClassName());
            main.pause();
            ActivityController<UnitySecAndUnitActivity> page = Robolectric.buildActivity(UnitySecAndUnitActivity.class, course).setup();
            RecyclerView units = page.get().findViewById(com.garsavik.aic.uiver.R.id.unity_unit_recycler);
            for (int i = 0; i < 400 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, units.getAdapter().getItemCount());
            page.pause().stop().destroy();
            main.resume();
            AppStart.pressBack(main.get());
            assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment));
        }
    }

    /** A kids' game from the web page opens its course in the course library: its units; a free unit's lessons ask a guest to sign in. */
    @Test
    public void aGameOpensItsCoursesUnits() throws Exception {
        sendTheGameCommand("{\"gid\":1,\"name\":\"Letter Garden\"}");
        Intent course = theOpenedPage();
        assertEquals(UnitySecAndUnitActivity.class.getName(), course.getComponent().getClassName());

        UnitySecAndUnitActivity page = Robolectric.buildActivity(UnitySecAndUnitActivity.class, course).setup().get();
        // The course library asks the user to agree to its terms first.
        ShadowDialog.getLatestDialog().findViewById(com.garsavik.aic.common.R.id.home_agree_btn).performClick();
        RecyclerView units = page.findViewById(com.garsavik.aic.uiver.R.id.unity_unit_recycler);
        for (int i = 0; i < 200 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, units.getAdapter().getItemCount());
        // The free unit's lessons ask a guest to sign in first (the library's login check).
        tap(units, 0);
        Intent lessons = shadowOf(page).getNextStartedActivity();
        assertEquals(BlhLoginCheckActivity.class.getName(), lessons.getComponent().getClassName());
    }

    /** A paid game's pay request shows its order; paying is refused (nothing is paid) and closing tells the game it was not paid. */
    @Test
    public void aGamesPayRequestShowsItsOrderAndIsNotPaid() throws Exception {
        // The kids' web page opens the paid game.
        sendTheGameCommand("{\"gid\":2,\"name\":\"Counting Train\"}");
        for (int i = 0; i < 1200 && YangYangGameManager.currentGame == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        // The game module asks the host to pay for its order through the handler the host set.
        YangYangAPI api = ReflectionHelpers.getField(YangYangGameManager.getInstance(), "yangYangApi");
        List<YangYangPayResult> results = new ArrayList<>();
        ((GamePayHandler) api.getPayHandler()).onPayRequest("yy-2", results::add);
        for (int i = 0; i < 1200 && !YangYangGameManager.getInstance().isPayDialogShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("Counting Train", ((TextView) order.findViewById(R.id.ez1)).getText().toString());
        assertEquals("￥6.00", ((TextView) order.findViewById(R.id.ez2)).getText().toString());

        ShadowToast.reset();
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        order.findViewById(R.id.ez4).performClick();
        for (int i = 0; i < 1200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("获取订单信息失败，请重试", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.ez6).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).statusCode);
    }

    /**
     * Signed in, the course's second unit (not free) opens the pay dialog: the course at its price, 微信支付, 支付宝支付,
     * 取消 and 取消支付 on the screen; the back key closes it and its page.
     */
    @Test
    public void aPaidUnitShowsThePayDialogWithThePrice() throws Exception {
        EnvironmentHelper.setUserId(9102L);
        EnvironmentHelper.setLoggedIn(true);
        com.zaltatro.framework.setting.preferences.AppSettings.getInstance().setChildBlhToken("");
        com.zaltatro.android.child.game.blh.BlhSdkManager sdk = com.zaltatro.android.child.game.blh.BlhSdkManager.getInstance();
        ReflectionHelpers.setField(sdk, "initialized", false); // an earlier launch set the SDK up for another user
        ReflectionHelpers.setField(sdk, "fetchingToken", false);
        try {
            sendTheGameCommand(null);
            Intent opened = theOpenedPage();
            AgreementManager.getInstance().getAgreementService().agreeSuccess(RuntimeEnvironment.getApplication());
            UnitySecAndUnitActivity course = Robolectric.buildActivity(UnitySecAndUnitActivity.class, opened).setup().get();
            RecyclerView units = course.findViewById(com.garsavik.aic.uiver.R.id.unity_unit_recycler);
            for (int i = 0; i < 400 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            tap(units, 1);
            Intent pay = shadowOf(course).getNextStartedActivity();
            ActivityController<com.zaltatro.android.child.game.blh.BlhPayV2Activity> page =
                    Robolectric.buildActivity(com.zaltatro.android.child.game.blh.BlhPayV2Activity.class, pay).setup();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Dialog payment = ShadowDialog.getLatestDialog();
            assertEquals("English course", ((TextView) payment.findViewById(R.id.ez1)).getText().toString());
            assertEquals("￥18.00", ((TextView) payment.findViewById(R.id.ez2)).getText().toString());
            com.zaltatro.common.dialog8.KGDialog dialog = (com.zaltatro.common.dialog8.KGDialog) payment;
            for (TextView shown : new TextView[]{payment.findViewById(R.id.ez1), payment.findViewById(R.id.ez2),
                    payment.findViewById(R.id.ez4), payment.findViewById(R.id.ez5), payment.findViewById(R.id.ez6),
                    dialog.getNegativeButton()}) {
                android.graphics.Rect drawn = new android.graphics.Rect();
                assertTrue(shown.getText() + "", shown.isShown() && shown.getGlobalVisibleRect(drawn) && drawn.height() == shown.getHeight());
                com.zaltatro.android.app.Readable.assertReadable(shown);
            }
            assertEquals("取消支付", dialog.getNegativeButton().getText().toString());
            // the back key goes to the dialog, the window on top
            payment.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            payment.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            assertTrue(!payment.isShowing() && page.get().isFinishing());
        } finally {
            ReflectionHelpers.setField(sdk, "initialized", false);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
