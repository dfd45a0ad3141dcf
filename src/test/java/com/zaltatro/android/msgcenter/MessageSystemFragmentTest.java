/*
 * Checks the message-system pages against messages put straight into the message store. The pages
 * are the kids' page opened through a web proxy command, a kids' system page given a msg_tag
 * argument, and the user grade page. store binds the common application to this test's Robolectric
 * application, reopens the store and inserts the messages. twoRowsOf polls the page's list with
 * real sleeps and looper idles until two rows have arrived. The kids' tests register the message
 * manager with the service locator before any page opens.
 */
package com.zaltatro.android.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.android.app.flexowebview.KugouLogicWebLogicProxy;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.CommentControllerImpl;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * The message centre's system message pages list the stored messages: the kids' message centre that the kids' web
 * page's message command (101431) opens, and the user grade page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSystemFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /** Stores the messages, in this test's application's own message store. */
    private static void store(MsgEntity... messages) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application object. So the first store call in a
        // test binds a new KGCommonApplication to it, and later calls in the same test find it
        // already bound.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // each test's application has its own files: the store opens its database anew
        java.lang.reflect.Method close = MsgCenterManager.class.getDeclaredMethod("close");
        // setAccessible is needed because close is not public.
        close.setAccessible(true);
        close.invoke(null);
        MsgCenterManager.insertMsgs(messages, true, 0);
    }

    /** The rows of the page's message list (which wraps them with its load-more footer), once it holds two. */
    private static ListAdapter twoRowsOf(View page) throws InterruptedException {
        ListView list = page.findViewById(R.id.comm_msg_system_lv);
        // Counting through the wrapped adapter keeps the footer out of both the row count and the
        // item positions.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Up to 1500 rounds of a 20 ms sleep plus a looper drain, about 30 seconds in all. The
        // assert after the loop turns a timeout into a failed count instead of a hang.
        for (int i = 0; i < 1500 && rows.getCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, rows.getCount());
        return rows;
    }

    @Test
    public void theKidsMessageCommandListsTheStoredMessages() throws Exception {
        StubServer.start();
        // the support side publishes its message manager (SupportServer), which the page waits for
        CommentControllerImpl.getInstance().init();
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        // Add times are 1000 and 2000, and the asserts expect New songs (2000) first, so this page
        // lists newest first.
        store(MsgEntity.buildEmptyMsg("kid_msg", 1, 1000, 7, 0, "{\"title\":\"Welcome\",\"alert\":\"hello\"}"),
                MsgEntity.buildEmptyMsg("kid_msg", 2, 2000, 7, 0, "{\"title\":\"New songs\",\"alert\":\"listen\"}"));
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment web = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        // The proxy is built for a local kids' page URL with the delegate fragment as host.
        // superCall(101431) adds the message page, and executePendingTransactions commits it so
        // the tag lookup below can find it.
        new KugouLogicWebLogicProxy("http://127.0.0.1/kids/index.html", activity, null, web).superCall(101431);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        MessageSystemFragment page = (MessageSystemFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MessageSystemFragment.class.getName());
        assertNotNull(page);
        ListAdapter rows = twoRowsOf(page.getView());
        assertEquals("New songs", ((MsgSystemEntity) rows.getItem(0)).title);
        assertEquals("Welcome", ((MsgSystemEntity) rows.getItem(1)).title);
    }

    /** A kids' system message that would open a web page but came without its button is tapped: nothing opens, nothing breaks. */
    @Test
    public void aWebMessageWithoutItsButtonIsTappedSafely() throws Exception {
        CommentControllerImpl.getInstance().init();
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        // Two messages are stored because twoRowsOf returns only once the list holds exactly two
        // rows.
        store(MsgEntity.buildEmptyMsg("kid_system", 1, 1000, 7, 0, "{\"title\":\"Notice\",\"jumptype\":1}"),
                MsgEntity.buildEmptyMsg("kid_system", 2, 2000, 7, 0, "{\"title\":\"News\",\"jumptype\":1}"));
        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        MessageSystemFragment page = new MessageSystemFragment();
        android.os.Bundle args = new android.os.Bundle();
        // msg_tag names the stored tag the page lists. It matches the two kid_system messages, so
        // twoRowsOf finds both.
        args.putString("msg_tag", "kid_system");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListAdapter rows = twoRowsOf(page.getView());
        // A null convertView makes the adapter build a fresh row for position 0, bound to its
        // message, so the tap reaches that row's click handling without a list layout pass.
        View row = rows.getView(0, null, (ListView) page.getView().findViewById(R.id.comm_msg_system_lv));
        row.findViewById(R.id.msg_content_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The tap and the looper idle must finish without throwing, and the page must still be
        // resumed afterwards.
        org.junit.Assert.assertTrue(page.isResumed());
    }

    @Test
    public void storedUpgradeMessagesShowOldestFirst() throws Exception {
        store(MsgEntity.buildEmptyMsg("uupgrade", 1, 1000, 7, 0, "{\"title\":\"Lv.2\",\"alert\":\"up to 2\"}"),
                MsgEntity.buildEmptyMsg("uupgrade", 2, 2000, 7, 0, "{\"title\":\"Lv.3\",\"alert\":\"up to 3\"}"));

        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        MessageUserGradeFragment page = new MessageUserGradeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListAdapter rows = twoRowsOf(page.getView());
        // Lv.2 (add time 1000) comes before Lv.3 (2000). The grade page orders oldest first, the
        // reverse of the kids' message page.
        assertEquals("Lv.2", ((MsgSystemEntity) rows.getItem(0)).title);
        assertEquals("Lv.3", ((MsgSystemEntity) rows.getItem(1)).title);
    }
}
