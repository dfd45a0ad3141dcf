package com.zaltatro.android.app.msgchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.flexowebview.KugouLogicWebLogicProxy;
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
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The web page's chat command opens a chat with another user, which lists what they sent and sends the user's text, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1500 && !state.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /** The text that a text row of the chat shows. */
    static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(com.zaltatro.android.child.R.id.chat_msg_text)).getText().toString();
    }

    static String call(Request request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void theChatCommandListsTheMessagesAndSendsText() throws Exception {
        StubServer server = StubServer.start();
        // the other user writes first
        call(new Request.Builder().url(server.baseUrl() + "/v1/chat/send").post(new FormBody.Builder()
                .add("userid", "9402").add("touid", "9401").add("content", "Hi Lily").build()).build());
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // each test's application has its own files: the store opens its database anew
        ReflectionHelpers.callStaticMethod(MsgCenterManager.class, "close");
        // the support side publishes its message manager (SupportServer), which the chat's sync asks
        CommentControllerImpl.getInstance().init();
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        EnvironmentHelper.setUserId(9401L);
        EnvironmentHelper.setLoggedIn(true);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment web = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        new KugouLogicWebLogicProxy("http://127.0.0.1/kids/index.html", activity, null, web)
                .superCall(743, "{\"user_id\":9402,\"user_pic\":\"\"}");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        ListView list = (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("9402: Hi Lily", rowText(list, 0));

        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("Hello Mia");
        bar.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("我: Hello Mia", rowText(list, 1));
        String kept = call(new Request.Builder().url(server.baseUrl() + "/v1/msg/list?userid=9402").build());
        assertTrue(kept, kept.contains("\"uid\":9401,") && kept.contains("\"message\":\"Hello Mia\""));
    }
}
