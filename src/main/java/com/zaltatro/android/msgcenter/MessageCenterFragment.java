package com.zaltatro.android.msgcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.ChatFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.msgcenter.notify.NotifyTextUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.msgcenter.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the stored messages of one kind (argument "msg_tag", such as "chat:" or
 * "star"; by default of every kind), newest first, each with its time. Opening the page marks that kind as read;
 * a tap on a message opens the list of its kind (MessageSystemFragment), which shows it, or its chat (ChatFragment).
 */
public class MessageCenterFragment extends DelegateFragment {

    static final int PAGE_SIZE = 50;

    private String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_center_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tag = getArguments() == null ? MsgCenterManager.TAG_ALL : getArguments().getString("msg_tag", MsgCenterManager.TAG_ALL);
        final ListView list = (ListView) findViewById(R.id.message_center_list);
        list.setEmptyView(findViewById(R.id.message_center_empty));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MsgEntity> msgs = MsgCenterManager.queryMsgs(tag, -1L, PAGE_SIZE).list;
                MsgCenterManager.clearUnread(EnvironmentHelper.getUserId(), tag);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines(msgs)));
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle args = new Bundle();
                                    String tag = msgs.get(position).tag;
                                    if (tag.startsWith("chat:")) {
                                        args.putSerializable("chat_depend_info", new ChatDependInfo(null, null,
                                                Long.parseLong(tag.substring(5)), 0));
                                        startFragment(ChatFragment.class, args);
                                        return;
                                    }
                                    args.putString("msg_tag", tag);
                                    startFragment(MessageSystemFragment.class, args);
                                }
                            });
                        }
                    }
                });
            }
        }, "message-center").start();
    }

    private static List<String> lines(List<MsgEntity> msgs) {
        List<String> lines = new ArrayList<>();
        for (MsgEntity msg : msgs) {
            // a notice's title and text; a chat's text as it was sent
            String title = NotifyTextUtils.getHeadOrTitle(msg.message);
            String text = TextUtils.isEmpty(title) ? msg.message : title + "  " + NotifyTextUtils.getContentOrAlert(msg.message);
            lines.add(DateFormat.format("yyyy-MM-dd HH:mm", msg.addtime) + "  " + text);
        }
        return lines;
    }
}
