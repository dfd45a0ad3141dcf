package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.KGInputEditText;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.framework.setting.preferences.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import server.AccountEndpoints;
import server.StubServer;

/** Signing in by SMS code from the kids' mine tab while the main screen runs, and what the signed-in user meets. */
@RunWith(RobolectricTestRunner.class)
public class ChildMineSignInTest {

    private ActivityController<MediaActivity> main;
    private ChildMinePageFragment mine;

    @After
    public void closeTheMainScreen() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private void startOnTheMineTab() {
        StubServer.start();
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        mine = (ChildMinePageFragment) tabs.getCurrentFragment();
    }

    private void tap(int id) {
        // buttons take taps 0.5 s after the last one (each test's clock starts again)
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The mine tab's message button opens the sign-in screen for a guest; an SMS code signs in, the screen closes and the main screen comes back. */
    private void signInBySms(String phoneNumber) throws Exception {
        tap(R.id.message_button);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        while (intent != null && !KgUserLoginAndRegActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull(intent);
        main.pause().stop(); // the sign-in screen covers the main screen
        ActivityController<KgUserLoginAndRegActivity> screen = Robolectric.buildActivity(KgUserLoginAndRegActivity.class, intent).setup();
        KgUserLoginAndRegActivity login = screen.get();
        KGInputEditText phone = (KGInputEditText) login.findViewById(com.zaltatro.common.R.id.short_msg_phone_num_edit);
        KGInputEditText code = (KGInputEditText) login.findViewById(com.zaltatro.common.R.id.short_msg_login_code_edittext);
        // the empty fields say what they take
        assertEquals("手机号", phone.getEditText().getHint().toString());
        assertEquals("验证码", code.getEditText().getHint().toString());
        phone.setText(phoneNumber);
        login.findViewById(com.zaltatro.common.R.id.short_msg_login_send_code).performClick();
        String sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            sent = AccountEndpoints.smsCode(phoneNumber, 5);
        }
        assertNotNull(sent);
        code.setText(sent);
        ((CheckBox) login.findViewById(com.zaltatro.common.R.id.checkbox_layout)).setChecked(true);
        login.findViewById(com.zaltatro.common.R.id.short_msg_btn_login).performClick();
        for (int i = 0; i < 100 && !(login.isFinishing() && EnvironmentHelper.isLogin()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(login.isFinishing());
        assertTrue(EnvironmentHelper.isLogin());
        screen.pause();
        AppSettings.getInstance().setBabyInfoPromptTime(0); // the guest's ask (the kids' dialog, as the tab showed) was another day's
        main.restart().resume(); // back on the main screen, whose mine tab may open the baby profile as it resumes
        screen.stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The sign-in's first cloud playlist merge ends, and is kept as done: the mine tab stops asking for it. */
    @Test
    public void smsSignInWhileTheMainScreenRunsEndsWithThePlaylistsMerged() throws Exception {
        startOnTheMineTab();
        assertTrue(!AppSettings.getInstance().isPlaylistMerged());
        signInBySms("13800000021");
        for (int i = 0; i < 50 && !AppSettings.getInstance().isPlaylistMerged(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(AppSettings.getInstance().isPlaylistMerged());
    }

    /** The sign-in screen opened and left with the back key before: a later sign-in ends as the first would. */
    @Test
    public void aSignInAfterTheSignInScreenWasLeftBeforeSignsIn() throws Exception {
        startOnTheMineTab();
        tap(R.id.message_button);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        while (intent != null && !KgUserLoginAndRegActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        ActivityController<KgUserLoginAndRegActivity> left = Robolectric.buildActivity(KgUserLoginAndRegActivity.class, intent).setup();
        AppStart.pressBack(left.get());
        assertTrue(left.get().isFinishing());
        left.pause().stop().destroy();
        signInBySms("13800000024");
    }

    /** The main screen started again after a sign-in keeps the time the token was first kept, and opens on the first tab. */
    @Test
    public void theStartAfterASignInKeepsTheTokenTime() throws Exception {
        startOnTheMineTab();
        signInBySms("13800000022");
        main.pause().stop().destroy();
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        long kept = CommonSettingPrefs.getInstance().getTokenSaveTime();
        assertTrue(kept > 0);
        main.pause().stop().destroy();
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(kept, CommonSettingPrefs.getInstance().getTokenSaveTime());
        assertEquals(0, main.get().getDelegate().getContainer().getCurrentTab()); // the kept sign-in switches no tab
    }

    /** Signed in, the main screen stays on the mine tab, which shows the user (the counts and the VIP entry in place of 立即登录); the VIP entry opens the VIP centre on a user without membership. */
    @Test
    public void theSignedInMineTabShowsTheUserAndTheVipCentre() throws Exception {
        startOnTheMineTab();
        TextView nickname = (TextView) mine.getView().findViewById(R.id.nickname_text);
        assertEquals("立即登录", nickname.getText().toString());
        signInBySms("13800000023");
        Thread.sleep(300); // the login's own report of its end comes after it, and switches no tab
        ShadowLooper.idleMainLooper();
        assertEquals(4, main.get().getDelegate().getContainer().getCurrentTab());
        // back on the main screen, the signed-in user with no baby profile is asked for it; the back key leaves it
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof ChildBabyProfilePageFragment);
        AppStart.pressBack(main.get());
        assertSame(main.get().getDelegate().getContainer(), ActivityLauncher.getCurrentFragment());
        for (int i = 0; i < 50 && !mine.getView().findViewById(R.id.stats_layout).isShown(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(mine.getView().findViewById(R.id.stats_layout).isShown());
        // the line asking for the baby profile shows below the avatar's row, clear of the counts' tab strip
        android.graphics.Rect asks = new android.graphics.Rect(), counts = new android.graphics.Rect();
        assertTrue(mine.getView().findViewById(R.id.subtitle_text).getGlobalVisibleRect(asks));
        assertTrue(mine.getView().findViewById(R.id.swipe_tab_view).getGlobalVisibleRect(counts));
        assertTrue(!android.graphics.Rect.intersects(asks, counts));
        assertTrue(!"立即登录".equals(nickname.getText().toString()));
        assertTrue(mine.getView().findViewById(R.id.vip_icon).isShown());
        assertTrue(!EnvironmentHelper.isVip());

        tap(R.id.vip_icon);
        Intent vip = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals(KGFlexoWebActivity.class.getName(), vip.getComponent().getClassName());
        KGFlexoWebActivity page = Robolectric.buildActivity(KGFlexoWebActivity.class, vip).setup().get();
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.web_fragment_container);
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().contains("/vip/"));
        // the VIP page asks the app for the user's VIP state (command 821): no membership
        String status = ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(821, "{}");
        assertEquals("{\"status\":\"0\"}", status);
    }
}
