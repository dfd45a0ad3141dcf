/*
 * Drives the app to the change-password page and checks what saving does. openThePasswordPage
 * signs user 100000 in and starts the main screen through the splash. It then opens a web fragment
 * and calls its JavaScript bridge with command 188 and type 2. Finally it builds
 * ModifyPasswordActivity from the intent the main screen started. A matching password finishes the
 * page, signs the user out, starts the login screen and leaves the mine tab showing its sign-in
 * prompt. A mismatch shows a toast and keeps the user signed in. The After method tears the main
 * screen down and resets child mode and the login state for the next test.
 */
package com.zaltatro.common.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A signed-in user's new password, saved on the page the web page's account command opens, signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordSignOutTest {

    /**
     * Set only by openThePasswordPage, which both tests call; closeTheMainScreen uses it after
     * every test.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        // The main screen is taken through pause, stop and destroy in lifecycle order. Then the
        // ChildModeManager instance is released and the user id and login flag are reset, so the
        // next test starts signed out.
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** Signed in, from the main screen a web page's account command opens the password page (2), no profile page (7) open. */
    private ModifyPasswordActivity openThePasswordPage() {
        // Server, child mode, sign-in state and permissions are all set up before
        // AppStart.throughTheSplash builds the main screen.
        StubServer.start();
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(100000L);
        EnvironmentHelper.setLoggedIn(true);
        // Every permission in PermissionHandler.permissions is granted beforehand, so start-up
        // runs as though the user had allowed them all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = AppStart.throughTheSplash();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "账号", "http://127.0.0.1/kids/account.html");
        // Runs the posted main-looper work from startWebFragment, so that the web fragment is the
        // current fragment when it is read on the next line.
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        AbsBaseFlexoWebFragment.JavaWebExternal external =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
        // Calls the bridge directly, as the page's script would. The page this opens is not
        // handled here but found afterwards through the main screen's started intents.
        external.superCall(188, "{\"type\":2}");
        return Robolectric.buildActivity(ModifyPasswordActivity.class, startedPage(ModifyPasswordActivity.class)).setup().get();
    }

    /**
     * Takes the main screen's started intents one by one until one targets the given class,
     * skipping any others started on the way. If none matches, the loop ends on null and the test
     * fails at the assert.
     */
    private Intent startedPage(Class<?> page) {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        while (intent != null && !page.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fills both fields and clicks submit. It then polls up to 100 times, 20 ms apart (about two
     * seconds), idling the main looper so the server's answer is handled. It asserts nothing
     * itself, so a page that stays open, as in the mismatch case, simply uses up the whole wait.
     */
    private void save(ModifyPasswordActivity page, String password, String confirmation) throws Exception {
        ((EditText) page.findViewById(R.id.modify_pwd_new)).setText(password);
        ((EditText) page.findViewById(R.id.modify_pwd_confirm)).setText(confirmation);
        page.findViewById(R.id.modify_pwd_submit).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The app was opened and closed before, in the same process: its closed mine tab hears the sign-out no more. */
    @Test
    public void aSavedPasswordSignsTheUserOutToTheLoginPageAndTheMineTabAsksToSignIn() throws Exception {
        // A first app run is started with the server and then closed, so a mine tab from a closed
        // run exists while the sign-out happens in the second run.
        AppStart.close(AppStart.withTheServer());
        ModifyPasswordActivity page = openThePasswordPage();
        save(page, "secret-2", "secret-2");
        assertTrue(page.isFinishing());
        // Runs the main-looper work left after the save before the sign-in state and the started
        // intent are read.
        ShadowLooper.idleMainLooper();
        assertFalse(EnvironmentHelper.isLogin());
        // The login screen is started from the password page, so its intent is read from the
        // page's shadow, not the main screen's.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(KgUserLoginAndRegActivity.class.getName(), login.getComponent().getClassName());

        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        // Tab 4 is the mine tab; its nickname view showing "立即登录" is the signed-out prompt.
        tabs.switchTab(4);
        ShadowLooper.idleMainLooper();
        TextView nickname = (TextView) tabs.getCurrentFragment().getView().findViewById(R.id.nickname_text);
        assertEquals("立即登录", nickname.getText().toString());
    }

    @Test
    public void aMismatchedConfirmationIsRefusedAndTheUserStaysSignedIn() throws Exception {
        ModifyPasswordActivity page = openThePasswordPage();
        save(page, "secret-2", "secret-3");
        assertFalse(page.isFinishing());
        // The toast is compared with the string resource rather than a literal, so a change of
        // wording does not break the check.
        assertEquals(page.getString(R.string.modify_pwd_mismatch), ShadowToast.getTextOfLatestToast());
        assertTrue(EnvironmentHelper.isLogin());
        // Back leaves the page without saving, and its finishing shows the mismatch did not trap
        // the user on it.
        AppStart.pressBack(page);
        assertTrue(page.isFinishing());
    }
}
