package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.KGInputEditText;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.userinfo.ModifyPasswordActivity;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.task.sdk.activity.TaskCenterActivity;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import server.AccountEndpoints;
import server.StubServer;

/** The mine tab's task entry, for a user signed in on this run whose task has been paid. */
@RunWith(RobolectricTestRunner.class)
public class ChildMineTaskEntryTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private ChildMinePageFragment startOnTheMineTab() {
        // the kid was asked for her baby's info today: the mine tab, shown, doesn't ask again over the entry
        com.zaltatro.framework.setting.preferences.AppSettings.getInstance().setBabyInfoPromptTime(System.currentTimeMillis());
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        return (ChildMinePageFragment) tabs.getCurrentFragment();
    }

    private static String post(StubServer server, String path, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        try (java.io.InputStream in = post.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The mine tab's message button opens the sign-in screen for a guest; an SMS code signs the phone's account in. */
    private void signInBySms(ChildMinePageFragment mine, String phoneNumber, int coins) throws Exception {
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.message_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        while (intent != null && !KgUserLoginAndRegActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull(intent);
        KgUserLoginAndRegActivity login = Robolectric.buildActivity(KgUserLoginAndRegActivity.class, intent).setup().get();
        ((KGInputEditText) login.findViewById(com.zaltatro.common.R.id.short_msg_phone_num_edit)).setText(phoneNumber);
        login.findViewById(com.zaltatro.common.R.id.short_msg_login_send_code).performClick();
        String sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            sent = AccountEndpoints.smsCode(phoneNumber, 5);
        }
        assertNotNull(sent);
        ((KGInputEditText) login.findViewById(com.zaltatro.common.R.id.short_msg_login_code_edittext)).setText(sent);
        ((CheckBox) login.findViewById(com.zaltatro.common.R.id.checkbox_layout)).setChecked(true);
        login.findViewById(com.zaltatro.common.R.id.short_msg_btn_login).performClick();
        for (int i = 0; i < 100 && !(login.isFinishing() && EnvironmentHelper.isLogin()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(EnvironmentHelper.isLogin());
        // the sign-in's young mode check and the task service's user query go on in the background
        for (int i = 0; i < 200 && !(YoungModeManager.isPromptSuppressed() && TaskGlobalVarManager.getInstance().getTaskStateList() != null
                && KGChildUtil.mTaskBalanceCoins == coins); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The next page started of the given class (pages started before it, such as a second sign-in screen, are passed). */
    private Intent started(Class<?> page) {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        while (intent != null && !page.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    /** The kids' web page's task command opens the task centre, whose sign-in pays the signed-in user 10 coins; back leaves both. */
    private void signInInTheTaskCentre(ChildMinePageFragment mine) throws Exception {
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NavigationUtils.startWebFragment(mine, "任务", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(101407, "{\"taskId\":3}");
        ShadowLooper.idleMainLooper();
        Intent opened = started(TaskCenterActivity.class);
        main.pause();
        ActivityController<TaskCenterActivity> shown = Robolectric.buildActivity(TaskCenterActivity.class, opened).setup();
        ListView tasks = shown.get().findViewById(com.zaltatro.task.sdk.R.id.list);
        View signIn = null;
        for (int i = 0; i < 200 && signIn == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (int row = 0; row < tasks.getAdapter().getCount() && signIn == null; row++) {
                View button = tasks.getAdapter().getView(row, null, tasks).findViewById(com.zaltatro.task.sdk.R.id.task_item_btn);
                signIn = "签到".contentEquals(((TextView) button).getText()) ? button : null;
            }
        }
        signIn.performClick();
        for (int i = 0; i < 200 && KGChildUtil.mTaskBalanceCoins != 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(10, KGChildUtil.mTaskBalanceCoins);
        AppStart.pressBack(shown.get());
        assertTrue(shown.get().isFinishing());
        shown.pause().stop().destroy();
        main.resume();
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != web);
    }

    /**
     * A phone's account that holds paid task coins signs in by SMS from the mine tab (the sign-in
     * checks the young mode state); the mine tab, opened again, shows the task entry; a task that
     * the kids' web page reports done is paid, and the page's coins command answers the new balance.
     */
    @Test
    public void aSignedInUserWithAPaidTaskSeesTheTaskEntry() throws Exception {
        StubServer server = StubServer.start();
        // a new run of the app: the task SDK holds no user's result yet
        TaskGlobalVarManager.getInstance().setTaskUserInfoResult(null);
        KGChildUtil.mTaskBalanceCoins = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // elsewhere, earlier: the phone's account signed in (by the carrier's one-key login) and was paid task 1
        String account = post(server, "/v3/login_by_mobile/", "{\"mobile\":\"13800000031\"}");
        long userId = com.google.gson.JsonParser.parseString(account).getAsJsonObject()
                .getAsJsonObject("data").get("userid").getAsLong();
        post(server, "/children/v1/task/submit", "{\"userid\":" + userId + ",\"taskid\":1}");

        ChildMinePageFragment mine = startOnTheMineTab();
        assertTrue(!mine.getView().findViewById(R.id.task_view).isShown());
        signInBySms(mine, "13800000031", 10);
        assertEquals(userId, EnvironmentHelper.getUserId());
        main.pause().stop().destroy();
        mine = startOnTheMineTab();
        assertTrue(mine.getView().findViewById(R.id.task_view).isShown());

        // the kids' web page reports a task done (listening, 5 coins); its coins command answers the account's coins
        NavigationUtils.startWebFragment(mine, "任务", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        AbsBaseFlexoWebFragment.JavaWebExternal external =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
        external.superCall(227, "{\"taskId\":9}");
        String answer = null;
        for (int i = 0; i < 200 && (answer == null || !answer.contains("\"coin\":15")); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            external.superCall(101405);
            ShadowLooper.idleMainLooper();
            answer = shadowOf(web.getWebView()).getLastLoadedUrl();
        }
        assertTrue(answer, answer.startsWith("javascript:KgWebMobileCall.getCoinStatus(") && answer.contains("\"coin\":15"));
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != web);
    }

    /**
     * A new account (no coins) signs in from the mine tab: no task entry. The kids' web page's task
     * command opens the task centre, whose sign-in pays 10 coins; back on the mine tab the entry shows.
     * Signed out on the password page, another phone's account signs in: the task centre's sign-in pays it too.
     */
    @Test
    public void theTaskCentresSignInPaysAndTheMineTabShowsTheTaskEntry() throws Exception {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskUserInfoResult(null);
        TaskGlobalVarManager.getInstance().setTaskStateList(null);
        KGChildUtil.mTaskBalanceCoins = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ChildMinePageFragment mine = startOnTheMineTab();
        signInBySms(mine, "13800000032", 0);
        main.pause().stop().destroy();
        mine = startOnTheMineTab();
        assertTrue(!mine.getView().findViewById(R.id.task_view).isShown());

        signInInTheTaskCentre(mine);
        assertTrue(mine.getView().findViewById(R.id.task_view).isShown());

        // signed out on the password page (the web account page's command 188), another phone signs in: its sign-in pays it
        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NavigationUtils.startWebFragment(mine, "账号", "http://127.0.0.1/kids/account.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment account = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(account.getWebView()).getJavascriptInterface("external")).superCall(188, "{\"type\":2}");
        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class, started(ModifyPasswordActivity.class)).setup().get();
        ((android.widget.EditText) password.findViewById(R.id.modify_pwd_new)).setText("secret-2");
        ((android.widget.EditText) password.findViewById(R.id.modify_pwd_confirm)).setText("secret-2");
        password.findViewById(R.id.modify_pwd_submit).performClick();
        for (int i = 0; i < 100 && !password.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        AppStart.pressBack(main.get());
        assertTrue(!EnvironmentHelper.isLogin() && ActivityLauncher.getCurrentFragment() != account);
        signInBySms(mine, "13800000033", 0);
        main.pause().resume(); // the sign-in screen closed: the main screen is in front again
        assertEquals(0, KGChildUtil.mTaskBalanceCoins);
        signInInTheTaskCentre(mine);
    }
}
