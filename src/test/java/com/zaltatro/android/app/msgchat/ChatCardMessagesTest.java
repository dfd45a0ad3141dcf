package com.zaltatro.android.app.msgchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import okhttp3.FormBody;
import okhttp3.Request;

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

/** The chat that the web page's chat command opens shows the other user's card messages by their holders. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardMessagesTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private static void send(StubServer server, int type, String body) throws Exception {
        ChatFragmentTest.call(new Request.Builder().url(server.baseUrl() + "/v1/chat/send").post(new FormBody.Builder()
                .add("userid", "9502").add("touid", "9501").add("msgtype", String.valueOf(type)).add("content", body).build()).build());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardMessagesShowByTheirHolders() throws Exception {
        StubServer server = StubServer.start();
        send(server, 4, "{\"song\":{\"songid\":77,\"songname\":\"Little Star\",\"singername\":\"Mia\",\"imgurl\":\"\"}}");
        send(server, 3, "{\"content\":\"QQ:123;微信:abc;tel 555\"}");
        send(server, 214, "{\"songname\":\"Rain\",\"opussingername\":\"Lily\"}");
        send(server, 1, "{\"url\":\"http://127.0.0.1/pic/cat.png\"}");
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        ReflectionHelpers.callStaticMethod(MsgCenterManager.class, "close");
        CommentControllerImpl.getInstance().init();
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        EnvironmentHelper.setUserId(9501L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment web = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        new KugouLogicWebLogicProxy("http://127.0.0.1/kids/index.html", activity, null, web)
                .superCall(743, "{\"user_id\":9502,\"user_pic\":\"\"}");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        ListView list = (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
        for (int i = 0; i < 1500 && list.getAdapter().getCount() < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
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
        assertEquals("我已经唱了", text(sung, R.id.b29));
        assertTrue(text(sung, R.id.b28).contains("Rain-Lily"));
        assertEquals(View.GONE, sung.findViewById(R.id.b26).getVisibility());

        // a picture opens full screen at its address
        View picture = list.getAdapter().getView(3, null, list);
        picture.findViewById(com.zaltatro.common.R.id.kg_chat_image_loading).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveImgsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pic/cat.png", preview.getStringExtra("url"));
    }
}
