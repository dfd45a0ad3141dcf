package com.zaltatro.android.app.msgchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.msgcenter.commonui.delegate.MsgItemDelegate;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.settings.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat's message list: each message is shown by the row kind registered for its type (msgtype), else by the
 * default kind; the rows of a kind differ by who sent the message, so each (kind, side) is a view type of its own.
 */
public class ChatListAdapter extends BaseAdapter {

    protected final Context context;
    protected final ChatDependInfo info;
    private final List<ChatMsgEntityForUI> msgs = new ArrayList<ChatMsgEntityForUI>();
    private final List<ChatItemDelegate<ChatMsgEntityForUI>> kinds = new ArrayList<ChatItemDelegate<ChatMsgEntityForUI>>();
    private final Map<Integer, Integer> kindOfType = new HashMap<Integer, Integer>();
    private int defaultKind = -1;

    public ChatListAdapter(Context context, ChatDependInfo info) {
        this.context = context;
        this.info = info;
    }

    /** Shows the messages of the given types by this kind of row. */
    public void register(ChatItemDelegate<ChatMsgEntityForUI> kind, int... msgtypes) {
        kinds.add(kind);
        for (int type : msgtypes) {
            kindOfType.put(type, kinds.size() - 1);
        }
    }

    /** Shows the messages of every type that no kind is registered for. */
    public void registerDefault(ChatItemDelegate<ChatMsgEntityForUI> kind) {
        kinds.add(kind);
        defaultKind = kinds.size() - 1;
    }

    /** The conversation, oldest first. */
    public void setMsgs(List<MsgEntity> stored) {
        msgs.clear();
        for (MsgEntity msg : stored) {
            ChatMsgEntityForUI ui = new ChatMsgEntityForUI();
            ui.tag = msg.tag;
            ui.msgid = msg.msgid;
            ui.uid = msg.uid;
            ui.myuid = msg.myuid;
            ui.addtime = msg.addtime;
            ui.msgtype = msg.msgtype;
            ui.sendState = msg.sendState;
            ui.message = msg.message;
            msgs.add(ui);
        }
        notifyDataSetChanged();
    }

    /** The head picture of a sender: the user's own, or that of whom the chat is with. */
    public String getHeadUrl(long uid) {
        return uid == info.userId ? info.avatar : SettingsManager.getInstance().getAvatarUrl();
    }

    private int kindOf(ChatMsgEntityForUI msg) {
        Integer kind = kindOfType.get(msg.msgtype);
        return kind != null ? kind : defaultKind;
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public ChatMsgEntityForUI getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return msgs.get(position).msgid;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, kinds.size() * 2);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgEntityForUI msg = msgs.get(position);
        return kindOf(msg) * 2 + (msg.isSelfMsg() ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMsgEntityForUI msg = msgs.get(position);
        ChatItemDelegate<ChatMsgEntityForUI> kind = kinds.get(kindOf(msg));
        View view = convertView != null ? convertView : kind.inflateView(LayoutInflater.from(context), msg);
        MsgItemDelegate.ItemHolder holder = kind.createHolder(view);
        kind.bindView(holder, msg, position);
        return view;
    }
}
