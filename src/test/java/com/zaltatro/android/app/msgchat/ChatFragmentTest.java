/*
 * Drives the chat screen end to end against a stub server. Helpers post messages as the other
 * user, sign in as the test user and issue web command 743 through the logic proxy, which adds a
 * ChatFragment found by its class-name tag. The tests then wait for the fragment's list to fill,
 * read rows through the adapter and click their views. Sent text is confirmed by querying the
 * server's message list. The sign-out hook resets the global user after each test.
 */
package com.zaltatro.android.app.msgchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.flexowebview.KugouLogicWebLogicProxy;
import com.zaltatro.android.app.msgchat.image.receive.ReceiveImgsPreviewActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.CommentControllerImpl;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/**
 * The web page's chat command opens a chat with another user, which lists what they sent (card messages by their
 * holders) and sends the user's text, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    /**
     * Kept from openTheChat so the picture test can read the activity's next started intent.
     */
    private DelegateActivity activity;

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    /**
     * Polls up to 1500 times at 20 ms, about 30 s, running main-looper tasks between polls, and
     * asserts the state at the end so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1500 && !state.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /** The text that a text row of the chat shows. */
    static String rowText(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a new row, so the row reflects only
        // that position's message.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.chat_msg_text)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Runs the request synchronously; try-with-resources closes the response once its body has
     * been read into a string.
     */
    static String call(Request request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The other user sends the user a message of that type (0: text) and content. */
    private static void send(StubServer server, long from, long to, int type, String content) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("userid", String.valueOf(from)).add("touid", String.valueOf(to))
                .add("content", content);
        // Text messages (type 0) omit msgtype and so take the server's default; any other type is
        // sent explicitly.
        if (type != 0) {
            form.add("msgtype", String.valueOf(type));
        }
        call(new Request.Builder().url(server.baseUrl() + "/v1/chat/send").post(form.build()).build());
    }

    /** Signed in as me, the web page's chat command (743) opens the chat with the other user: the chat's list. */
    private ChatFragment openTheChat(long me, long other) {
        Application app = RuntimeEnvironment.getApplication();
        // The application is created only when the current context is not this test's app, so a
        // second call does not attach it twice.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // each test's application has its own files: the store opens its database anew
        ReflectionHelpers.callStaticMethod(MsgCenterManager.class, "close");
        // the support side publishes its message manager (SupportServer), which the chat's sync asks
        CommentControllerImpl.getInstance().init();
        // The controller is registered under the key the chat's sync looks it up by, after init
        // has run.
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        // The user must be signed in before the activity and the command run, since the chat is
        // opened for that user.
        EnvironmentHelper.setUserId(me);
        EnvironmentHelper.setLoggedIn(true);
        activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment web = new DelegateFragment();
        // commitNow attaches the fragment synchronously, so the proxy below gets a fragment that
        // is already added.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        // Command 743 takes a JSON body with the other user's id and an empty picture.
        new KugouLogicWebLogicProxy("http://127.0.0.1/kids/index.html", activity, null, web)
                .superCall(743, "{\"user_id\":" + other + ",\"user_pic\":\"\"}");
        // Runs the transaction the command queued, so the tag lookup finds the chat; if it was
        // never added, null is returned.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
    }

    @Test
    public void theChatCommandListsTheMessagesAndSendsText() throws Exception {
        StubServer server = StubServer.start();
        // the other user writes first
        send(server, 9402, 9401, 0, "Hi Lily");
        ChatFragment chat = openTheChat(9401L, 9402L);
        // The fragment's root holds the message list at child 0 and the input bar at child 1.
        ListView list = (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // An incoming row is prefixed with the sender's id and a colon.
        assertEquals("9402: Hi Lily", rowText(list, 0));

        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("Hello Mia");
        bar.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The user's own rows use a fixed prefix instead of an id.
        assertEquals("我: Hello Mia", rowText(list, 1));
        // Listing the other user's messages on the server shows that the sent text was stored with
        // the sender's uid 9401.
        String kept = call(new Request.Builder().url(server.baseUrl() + "/v1/msg/list?userid=9402").build());
        assertTrue(kept, kept.contains("\"uid\":9401,") && kept.contains("\"message\":\"Hello Mia\""));
    }

    @Test
    public void cardMessagesShowByTheirHolders() throws Exception {
        StubServer server = StubServer.start();
        // Four messages of types 4, 3, 214 and 1 are sent, one for each card holder checked below,
        // in that order.
        send(server, 9502, 9501, 4, "{\"song\":{\"songid\":77,\"songname\":\"Little Star\",\"singername\":\"Mia\",\"imgurl\":\"\"}}");
        send(server, 9502, 9501, 3, "{\"content\":\"QQ:123;微信:abc;tel 555\"}");
        send(server, 9502, 9501, 214, "{\"songname\":\"Rain\",\"opussingername\":\"Lily\"}");
        send(server, 9502, 9501, 1, "{\"url\":\"http://127.0.0.1/pic/cat.png\"}");
        ChatFragment chat = openTheChat(9501L, 9502L);
        ListView list = (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
        // The wait accepts four or more rows; the exact-count assertion then fails if any extra
        // row appears.
        waitFor(() -> list.getAdapter().getCount() >= 4);
        assertEquals(4, list.getAdapter().getCount());

        View song = list.getAdapter().getView(0, null, list);
        assertEquals("Little Star", text(song, R.id.b29));
        assertEquals("Mia", text(song, R.id.b2a));
        song.findViewById(R.id.b25).performClick();
        ShadowLooper.idleMainLooper();
        // the karaoke plug-in that opens the song is not in this app
        assertEquals("K歌暂不可用", ShadowToast.getTextOfLatestToast());

        View contact = list.getAdapter().getView(1, null, list);
        assertEquals("123", text(contact, R.id.b2o));
        assertEquals("abc", text(contact, R.id.b3f));
        assertEquals("tel 555", text(contact, R.id.b2q));

        View sung = list.getAdapter().getView(2, null, list);
        // The type-214 row shows a fixed heading, and its body joins the song and singer with a
        // hyphen.
        assertEquals("我已经唱了", text(sung, R.id.b29));
        assertTrue(text(sung, R.id.b28).contains("Rain-Lily"));
        assertEquals(View.GONE, sung.findViewById(R.id.b26).getVisibility());

        // a picture opens full screen at its address
        View picture = list.getAdapter().getView(3, null, list);
        picture.findViewById(com.zaltatro.common.R.id.kg_chat_image_loading).performClick();
        // The click starts the preview activity directly, so the intent is read from the activity
        // without any looper idling.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveImgsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pic/cat.png", preview.getStringExtra("url"));
    }
}
