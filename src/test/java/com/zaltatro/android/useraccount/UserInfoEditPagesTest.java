/*
 * Exercises the edit pages for nickname, signature, hobby tags and job, opened for a result from
 * either the profile activity or a web page's edit command. Each test signs in user 100000, goes
 * through the splash to the main screen, and opens a web page whose "external" interface receives
 * commands. The helper openFor finds the started page, checks that the page shows the value handed
 * in and that back cancels it, and then returns a fresh copy of the page. Saving feeds the page's
 * result back to its caller. The test then checks what the web page hears through its loaded
 * javascript URL and what the server keeps. The after step resets the server copy.
 */
package com.zaltatro.android.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.zaltatro.android.musiczone.edit.UserInfoInterestTagsEditActivity;
import com.zaltatro.android.musiczone.edit.UserSignatureEditActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;
import com.zaltatro.common.useraccount.entity.UserPrivateInfoResultInfo;
import com.zaltatro.common.useraccount.request.UserInfoFetcher;
import com.zaltatro.common.useraccount.request.UserInfoRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The profile edit pages that the profile page's nickname row and the web page's edit command (901) open for a
 * result: each shows the value it is handed, leaves by the back key, and saves a new one with the account server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditPagesTest {

    /**
     * Set in openTheWebPage; both heard() and the after step use it, so every test has to open the
     * web page first.
     */
    private ActivityController<MediaActivity> main;
    /**
     * The web fragment whose WebView shows the loaded javascript URLs that heard() reads.
     */
    private KGFelxoWebFragment web;

    /**
     * The stored profile of user 100000 is restored first: nickname "demo", empty signature, tags
     * and job. The nickname test waits for "demo", and the other tests expect clean values.
     */
    @After
    public void closeTheMainScreen() {
        UpdateUserInfo demo = new UpdateUserInfo();
        demo.setNickname("demo");
        demo.setSignature("");
        demo.setTags("");
        demo.setOccupation("");
        new UserInfoRequest().updateUserInfo("100000", demo);
        // The main activity is taken down in lifecycle order before the kids-mode singleton and
        // the sign-in are cleared.
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** Signed in, from the main screen, a web page calls the app. */
    private AbsBaseFlexoWebFragment.JavaWebExternal openTheWebPage() {
        // The stub server starts and kids mode is released before signing in, so each test begins
        // from the same state.
        StubServer.start();
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(100000L);
        EnvironmentHelper.setLoggedIn(true);
        // Every permission in PermissionHandler.permissions is granted to the test application
        // before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = AppStart.throughTheSplash();
        // The main screen's current fragment is the origin from which the web page is opened.
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "资料", "http://127.0.0.1/kids/profile.html");
        ShadowLooper.idleMainLooper();
        web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        // The object the WebView registered under the name "external" is the bridge that receives
        // the page's commands.
        return (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
    }

    /** The page the caller opened for a result: it shows the value handed in and the back key leaves it unsaved. */
    private <T extends UserInfoEditActivity> T openFor(Activity caller, Class<T> page, ShadowActivity.IntentForResult[] opened,
                                                       String shown) {
        // Started intents that are not for the requested page are skipped, so the matching one has
        // to be among those the caller started.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        while (!page.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(caller).getNextStartedActivityForResult();
        }
        // The array carries the matched intent back out, because the method returns the page.
        opened[0] = started;
        // This first instance only checks the value shown and that back finishes it as
        // RESULT_CANCELED, which means nothing is saved.
        T left = Robolectric.buildActivity(page, started.intent).setup().get();
        assertEquals(shown, ((EditText) left.findViewById(R.id.user_info_edit_input)).getText().toString());
        left.onBackPressed();
        assertTrue(left.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
        // A fresh page is built from the same intent for the save.
        return Robolectric.buildActivity(page, started.intent).setup().get();
    }

    /** Saves the text typed; the page's result once it closes (null while it stays). */
    private static Intent save(UserInfoEditActivity page, String text) throws Exception {
        ((EditText) page.findViewById(R.id.user_info_edit_input)).setText(text);
        page.findViewById(R.id.user_info_edit_save).performClick();
        // The loop polls up to 100 times at 20 ms each, about two seconds, for the page to finish
        // after the save.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A page that is still open has refused the save, so null is returned; for example, a
        // blank nickname gives null.
        return page.isFinishing() ? shadowOf(page).getResultIntent() : null;
    }

    /** The web page's answer to its edit command, as it hears it once the page's result is back. */
    private JSONObject heard(ShadowActivity.IntentForResult opened, Intent result) throws Exception {
        // The result goes to the main activity, which started the page for the web fragment.
        shadowOf(main.get()).receiveResult(opened.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:KgWebMobileCall.returnEditMeetUserInfo("));
        // The JSON argument is the text between the first '(' and the last ')' of the javascript
        // call.
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    private static UserPrivateInfoResultInfo kept() {
        // The profile is fetched again from the server with the current token, which shows what
        // the save stored.
        return new UserInfoFetcher().fetchUserInfo(RuntimeEnvironment.getApplication(), 100000L, EnvironmentHelper.getToken());
    }

    @Test
    public void theProfilePagesNicknameRowSavesANewNicknameAndRefusesAnEmptyOne() throws Exception {
        AbsBaseFlexoWebFragment.JavaWebExternal external = openTheWebPage();
        // Type 7 starts the profile activity, and any other activities started earlier are skipped
        // below.
        external.superCall(188, "{\"type\":7}");
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        while (!ModifyUserInfoActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main.get()).getNextStartedActivity();
        }
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, started).setup().get();
        TextView nickname = (TextView) profile.findViewById(R.id.ccm);
        // The loop waits up to about two seconds for the nickname to load as "demo", the value the
        // after step restores.
        for (int i = 0; i < 100 && !"demo".contentEquals(nickname.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The nickname row opens a UserSignatureEditActivity that shows "demo".
        profile.findViewById(R.id.ccl).performClick();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        UserSignatureEditActivity page = openFor(profile, UserSignatureEditActivity.class, opened, "demo");

        // A nickname of one space is refused: the page stays open and shows the "nickname empty"
        // toast.
        assertEquals(null, save(page, " "));
        assertEquals(page.getString(R.string.user_info_edit_nickname_empty), ShadowToast.getTextOfLatestToast());
        Intent result = save(page, "Star Kid");
        // The saved result goes back to the profile, which then shows the new nickname.
        shadowOf(profile).receiveResult(opened[0].intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        assertEquals("Star Kid", nickname.getText().toString());
        assertEquals("Star Kid", kept().getNickName());
    }

    @Test
    public void theWebPagesSignatureCommandSavesTheSignatureAndThePageHearsIt() throws Exception {
        // Command 901 of type "sign" opens the signature page from the main activity with "Hello"
        // shown.
        openTheWebPage().superCall(901, "{\"type\":\"sign\",\"uid\":\"100000\",\"data\":\"Hello\"}");
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        UserSignatureEditActivity page = openFor(main.get(), UserSignatureEditActivity.class, opened, "Hello");

        JSONObject answer = heard(opened[0], save(page, "I sing every day"));
        assertEquals("sign", answer.getString("type"));
        assertEquals("I sing every day", answer.getString("data"));
        assertEquals("I sing every day", kept().getSignature());
    }

    @Test
    public void theWebPagesHobbyCommandSavesTheTagsAndThePageHearsThem() throws Exception {
        // The hobby data arrives as a JSON array string, and the page shows it as "music,reading".
        openTheWebPage().superCall(901, "{\"type\":\"hobby\",\"uid\":\"100000\",\"data\":\"[\\\"music\\\",\\\"reading\\\"]\"}");
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        UserInfoInterestTagsEditActivity page = openFor(main.get(), UserInfoInterestTagsEditActivity.class, opened, "music,reading");

        // The input mixes a full-width comma, a space and a trailing ", ", and the expected saved
        // tags are "music,drawing", with no blank last tag.
        JSONObject answer = heard(opened[0], save(page, "music，drawing, "));
        assertEquals("hobby", answer.getString("type"));
        assertEquals("music,drawing", answer.getString("data"));
        assertEquals("music,drawing", kept().getTags());
    }

    @Test
    public void theWebPagesProfessionCommandSavesTheJobAndThePageHearsIt() throws Exception {
        // Command 901 of type "profession" opens the job page with "teacher" shown.
        openTheWebPage().superCall(901, "{\"type\":\"profession\",\"uid\":\"100000\",\"data\":\"teacher\"}");
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        ModifyUserJobActivity page = openFor(main.get(), ModifyUserJobActivity.class, opened, "teacher");

        JSONObject answer = heard(opened[0], save(page, "painter"));
        assertEquals("profession", answer.getString("type"));
        assertEquals("painter", answer.getString("data"));
        assertEquals("painter", kept().getJob());
    }
}
