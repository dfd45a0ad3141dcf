package com.zaltatro.android.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.CommentControllerImpl;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.DisplayUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/**
 * A signed-in kid's main screen fetches their messages into the message centre; the mine page lists them and a tap shows
 * one. A system message shows its row (title, text, button), and a tap opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreFillTest {

    @After
    public void signOut() {
        // the pages' tap guard keeps the last tap's time, which the next test's fresh clock must not fall behind
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1200 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.getAsBoolean());
    }

    /** Starts the main screen for a signed-in kid, once the two messages the server holds for them are stored. */
    private static MediaActivity startSignedIn(long userId) throws InterruptedException {
        StubServer.start();
        EnvironmentHelper.setUserId(userId);
        EnvironmentHelper.setLoggedIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // each test's application has its own files: the store opens its database anew
        ReflectionHelpers.callStaticMethod(MsgCenterManager.class, "close");
        MediaActivity main = Robolectric.buildActivity(MediaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the support side publishes its message manager (SupportServer); the main screen's sync waits for it
        CommentControllerImpl.getInstance().init();
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        waitFor(() -> MsgCenterManager.queryMsgs(MsgCenterManager.TAG_ALL, -1L, 10).list.size() == 2);
        return main;
    }

    /** Taps the mine tab's message button; the message centre lists {@code count} rows. */
    private static ListView openMessageCentre(MediaActivity main, int count) throws InterruptedException {
        MainFragmentContainer tabs = main.getDelegate().getContainer();
        tabs.switchTab(4);
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.message_button).performClick();
        ShadowLooper.idleMainLooper();
        MessageCenterFragment centre = (MessageCenterFragment) ActivityLauncher.getCurrentFragment();
        ListView list = centre.getView().findViewById(R.id.message_center_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps the centre's first row; its kind's page lists {@code count} messages. */
    private static ListView openFirstKind(ListView list, int count) throws InterruptedException {
        list.performItemClick(list, 0, 0);
        ShadowLooper.idleMainLooper();
        MessageSystemFragment kind = (MessageSystemFragment) ActivityLauncher.getCurrentFragment();
        ListView rows = kind.getView().findViewById(com.zaltatro.common.R.id.comm_msg_system_lv);
        waitFor(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == count);
        return rows;
    }

    @Test
    public void theFetchedMessagesListInTheMessageCentreAndOneOpens() throws Exception {
        ListView list = openMessageCentre(startSignedIn(9301L), 2);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).endsWith("  New songs  Ten new songs to sing"));

        ListView rows = openFirstKind(list, 2);
        MsgSystemEntity shown = (MsgSystemEntity) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("New songs", shown.title);
    }

    @Test
    public void aSystemMessageShowsItsRowAndItsButtonOpensThePage() throws Exception {
        MediaActivity main = startSignedIn(9311L);
        // a system message as a push hands it in
        MsgCenterManager.insertMsgs(new MsgEntity[]{MsgEntity.buildEmptyMsg("kid_system", 77, System.currentTimeMillis(), 0, 9311,
                "{\"title\":\"New rules\",\"content\":\"Read them\",\"jumptype\":1,"
                        + "\"button\":{\"title\":\"Open\",\"url\":\"http://127.0.0.1/rules.html\"}}")}, true, 0);
        ListView list = openMessageCentre(main, 3);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("New rules"));

        ListView rows = openFirstKind(list, 1);
        View row = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(0, null, rows);
        assertEquals("New rules", ((TextView) row.findViewById(com.zaltatro.common.R.id.msg_title)).getText().toString());
        assertEquals("Read them", ((TextView) row.findViewById(com.zaltatro.common.R.id.msg_detail)).getText().toString());
        TextView button = row.findViewById(com.zaltatro.common.R.id.activity_msg_button);
        assertEquals("Open", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        row.findViewById(com.zaltatro.common.R.id.msg_content_layout).performClick();
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment page = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("http://127.0.0.1/rules.html", page.getArguments().getString("web_url"));
    }

    /** A pushed message (the push service's pass-through) goes into the store; a push that is no message is passed over. */
    @Test
    public void aPushedMessageGoesIntoTheStore() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        ReflectionHelpers.callStaticMethod(MsgCenterManager.class, "close");
        EnvironmentHelper.setUserId(9302L);
        for (String content : new String[]{"not a message",
                "{\"tag\":\"kid_system\",\"msgid\":7,\"addtime\":1700000000000,\"message\":\"{\\\"title\\\":\\\"Pushed\\\"}\"}"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.xiaomi.mipush.PASS_THROUGH")
                    .putExtra("message", new MiPushMessage(content)));
            ShadowLooper.idleMainLooper();
        }

        List<MsgEntity> stored = MsgCenterManager.queryMsgs(MsgCenterManager.TAG_ALL, -1L, 10).list;
        assertEquals(1, stored.size());
        assertEquals("kid_system", stored.get(0).tag);
        assertEquals("{\"title\":\"Pushed\"}", stored.get(0).message);
    }
}
