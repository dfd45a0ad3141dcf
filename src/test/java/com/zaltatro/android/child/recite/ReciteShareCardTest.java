/*
 * Tests the child's own readings page, reached through a real sign-in. myReadings drives the app
 * from the main screen: it opens a web page and calls its bridge to enter the reading area, then
 * taps the title's right text. It then follows the started intents to the login activity, signs in
 * by SMS code against the stub server and resumes the main screen. The first test checks that a
 * reading row's views are drawn, then taps share and waits for a new dialog. It checks the
 * dialog's texts, decodes its QR bitmap with ZXing, and checks its width and that back closes it.
 * The second test checks the empty view of an account with no readings.
 */
package com.zaltatro.android.child.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.KGInputEditText;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.DisplayUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import server.AccountEndpoints;
import server.StubServer;

/** A kid's readings (the reading zone's "我的朗读", signed in to by SMS code): a reading's share button shows its score card; another kid has none. */
@RunWith(RobolectricTestRunner.class)
public class ReciteShareCardTest {

    @After
    public void releaseTheKidsModeManagerAndSignOut() {
        // Releasing the manager and clearing both the user id and the signed-in flag keeps each
        // test's account from leaking into the next.
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** Starts the main screen, opens the reading zone (web command 101418) and its 我的朗读, which a guest signs in to by SMS code first. */
    private static ActivityController<MediaActivity> myReadings(String phoneNumber) throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "朗读", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        // The cast holds only if startWebFragment made the web fragment the current one.
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(101418);
        ShadowLooper.idleMainLooper();
        ((ChildReciteAreaFragment) ActivityLauncher.getCurrentFragment()).getTitleDelegate().getRightTextView().performClick();
        ShadowLooper.idleMainLooper();
        // Drains the activity's started intents in order until one targets the login activity,
        // skipping any other screens launched on the way.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        while (intent != null && !KgUserLoginAndRegActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        main.pause().stop(); // the sign-in screen covers the main screen
        // Robolectric records started intents but does not launch them. The login activity is
        // therefore built from the captured intent and taken to resumed by setup().
        ActivityController<KgUserLoginAndRegActivity> screen = Robolectric.buildActivity(KgUserLoginAndRegActivity.class, intent).setup();
        KgUserLoginAndRegActivity login = screen.get();
        ((KGInputEditText) login.findViewById(com.zaltatro.common.R.id.short_msg_phone_num_edit)).setText(phoneNumber);
        login.findViewById(com.zaltatro.common.R.id.short_msg_login_send_code).performClick();
        String sent = null;
        // Polls up to 50 times at 100 ms, about 5 s, for the code the stub server recorded as sent
        // to this number.
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            sent = AccountEndpoints.smsCode(phoneNumber, 5);
        }
        ((KGInputEditText) login.findViewById(com.zaltatro.common.R.id.short_msg_login_code_edittext)).setText(sent);
        ((CheckBox) login.findViewById(com.zaltatro.common.R.id.checkbox_layout)).setChecked(true);
        login.findViewById(com.zaltatro.common.R.id.short_msg_btn_login).performClick();
        // Each round sleeps 100 ms of real time and advances the looper 200 ms, so both network
        // replies and delayed posts run. It waits until the login screen is finishing and the app
        // reports a signed-in user.
        for (int i = 0; i < 100 && !(login.isFinishing() && EnvironmentHelper.isLogin()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        // Follows the lifecycle of returning to a covered activity: the covering screen pauses
        // first, then the main screen restarts and resumes, and only then is the login screen
        // stopped and destroyed.
        screen.pause();
        main.restart().resume();
        screen.stop().destroy();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Lily (9101, signed in with her number) shares her first reading: a card with its score, work and poet, and a QR code of the reading's link. */
    @Test
    public void aReadingsShareShowsItsScoreCard() throws Exception {
        ActivityController<MediaActivity> main = myReadings("13800009101");
        try {
            ChildMyReciteFragment mine = (ChildMyReciteFragment) ActivityLauncher.getCurrentFragment();
            // A filled adapter does not yet mean rows are laid out. The next loop therefore also
            // waits for at least two child views: the header and the first reading.
            for (int i = 0; i < 400 && mine.adapter.getItemCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            android.support.v7.widget.RecyclerView list = mine.getRecyclerViewDelegate().getRecyclerView();
            for (int i = 0; i < 400 && list.getChildCount() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            android.view.View row = list.getChildAt(1); // after the list's header: the first reading, its play state, re-record and share
            for (int id : new int[]{R.id.f34, R.id.f38, R.id.f39, R.id.f3c, R.id.f3e, R.id.f3f}) {
                android.graphics.Rect drawn = new android.graphics.Rect();
                // getGlobalVisibleRect returns false for a view that is not on screen at all. The
                // width and height checks also reject a zero-size visible rect.
                assertTrue(row.findViewById(id).getGlobalVisibleRect(drawn) && drawn.width() > 0 && drawn.height() > 0);
            }
            // the share's tap guard keeps the last tap's time, which this test's fresh clock must not fall behind
            ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
            // Kept before the tap so the loop below can tell the new card from the dialog that was
            // already the latest. The loop ends once getLatestDialog returns any other dialog.
            Dialog signingIn = ShadowDialog.getLatestDialog(); // the sign-in's progress, closed
            row.findViewById(R.id.f3f).performClick();
            Dialog card = null;
            for (int i = 0; i < 400 && (card = ShadowDialog.getLatestDialog()) == signingIn; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(card != signingIn && card.isShowing());
            assertEquals("92", ((TextView) card.findViewById(R.id.f48)).getText().toString());
            assertEquals("静夜思", ((TextView) card.findViewById(R.id.f4k)).getText().toString()); // the reading's work, its poet below
            assertEquals("李白", ((TextView) card.findViewById(R.id.k2x)).getText().toString());
            android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) card.findViewById(R.id.k2y)).getDrawable()).getBitmap();
            // Copies a 100 by 100 pixel region into a row-major int array with stride 100, the
            // format RGBLuminanceSource expects.
            int[] pixels = new int[100 * 100];
            qr.getPixels(pixels, 0, 100, 0, 0, 100, 100);
            // RGBLuminanceSource turns the ARGB ints into luminance, HybridBinarizer thresholds it
            // to black and white, and QRCodeReader decodes the text. If no code is found, decode
            // throws, and the test fails through its throws clause. The expected link is built
            // from the base url of the server that start() returns.
            assertEquals(StubServer.start().baseUrl() + "/ugc/file?filename=/recite/work1.mp3", new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(100, 100, pixels)))).getText());
            ShadowLooper.idleMainLooper(); // the card spans the screen's width, its score drawn
            // Compares the card's decor width with the main window's decor width.
            assertEquals(main.get().getWindow().getDecorView().getWidth(), card.getWindow().getDecorView().getWidth());
            assertTrue(card.findViewById(R.id.f48).getWidth() > 0);
            // A back press is sent as a down then an up. The dialog's default key handling acts on
            // the up of a back key it also saw go down, cancelling a cancelable dialog.
            card.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            card.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(!card.isShowing()); // the back key leaves the card
            AppStart.pressBack(main.get());
            // With the card closed, one back leaves the readings page and returns to the reading
            // area.
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof ChildReciteAreaFragment);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** A new number's account: its 我的朗读 shows the empty page, none of Lily's readings. */
    @Test
    public void aNewAccountHasNoReadings() throws Exception {
        ActivityController<MediaActivity> main = myReadings("13800009402");
        try {
            ChildMyReciteFragment mine = (ChildMyReciteFragment) ActivityLauncher.getCurrentFragment();
            // Polls up to 400 times at 25 ms, about 10 s, until the empty view becomes visible,
            // which happens only after the list load completes with nothing.
            for (int i = 0; i < 400 && mine.emptyView.getVisibility() != android.view.View.VISIBLE; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(android.view.View.VISIBLE, mine.emptyView.getVisibility());
            assertEquals("你家宝宝怎么还没有朗读作品呀", ((TextView) mine.emptyView.findViewById(R.id.dgt)).getText().toString());
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof ChildReciteAreaFragment);
        } finally {
            main.pause().stop().destroy();
        }
    }
}
