package com.zaltatro.android.app.msgchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.service.ipc.core.msgcenter.MsgCenterIpc;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The private chat page with one user (argument "chat_depend_info": whom the chat is with; a text the web page hands
 * on, "chat_msg_from_h5", stands ready in the input). It lists the conversation as the message centre keeps it (the
 * tag "chat:" and the other user's id), oldest first: a text as a line with who sent it, a card message (a picture,
 * a place, a song, ...) by its holder (ChatMsgAdapter); the message sync brings the server's, and a sent text goes to the chat service, which keeps it, then into the store. A user page opened from
 * it knows so (KEY_FROM_CHAT).
 */
public class ChatFragment extends DelegateFragment {
    public static final String KEY_FROM_CHAT = "key_from_chat";
    static final String URL = "https://msg.service.example/v1/chat/send";
    static final int PAGE_SIZE = 100;

    private ChatDependInfo info;
    private String tag;
    private ListView listView;
    private ChatMsgAdapter adapter;
    private EditText input;

    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            load();
        }
    };

    private final MsgListener listener = new MsgListener() {
        @Override
        public int onReceive(MsgEntity[] msgs, boolean notify, int userType) {
            runOnUiThread(reload);
            return 3;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        page.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input.getText().toString().trim());
            }
        });
        bar.addView(send);
        page.addView(bar);
        return page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        info = (ChatDependInfo) getArguments().getSerializable("chat_depend_info");
        tag = "chat:" + info.userId;
        input.setText(getArguments().getString("chat_msg_from_h5", ""));
        adapter = new ChatMsgAdapter(this, info);
        listView.setAdapter(adapter);
        MsgCenterManager.addListener(tag, listener);
        load();
        MsgCenterIpc.startSync();
    }

    @Override
    public void onDestroyView() {
        MsgCenterManager.unregisterListener(tag, listener);
        super.onDestroyView();
    }

    /** Lists the conversation as the store holds it. */
    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MsgEntity> msgs = new ArrayList<MsgEntity>(MsgCenterManager.queryMsgs(tag, -1L, PAGE_SIZE).list);
                Collections.reverse(msgs);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            adapter.setMsgs(msgs);
                            listView.setSelection(msgs.size() - 1);
                        }
                    }
                });
            }
        }, "chat-load").start();
    }

    /** Sends a text to the other user; the service keeps it and answers the message as sent, which the store takes. */
    private void send(final String text) {
        if (text.length() == 0) {
            return;
        }
        input.setText("");
        final long me = EnvironmentHelper.getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FormBody form = new FormBody.Builder().add("userid", String.valueOf(me))
                        .add("token", String.valueOf(EnvironmentHelper.getToken()))
                        .add("touid", String.valueOf(info.userId)).add("content", text).build();
                Request request = new Request.Builder().url(ApiUrls.toServer(URL)).post(form).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    JSONObject sent = new JSONObject(response.body().string()).optJSONObject("data");
                    if (sent != null) {
                        MsgCenterManager.insertMsgs(new MsgEntity[]{MsgEntity.buildFromJson(sent, me, true)}, false, 0);
                        return;
                    }
                } catch (Exception e) {
                    android.util.Log.w("ChatFragment", "send", e);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("发送失败");
                    }
                });
            }
        }, "chat-send").start();
    }
}
