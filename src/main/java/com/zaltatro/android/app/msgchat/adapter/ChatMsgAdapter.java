package com.zaltatro.android.app.msgchat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.holder.ContactDelegate;
import com.zaltatro.android.app.msgchat.holder.ImageMsgDelegate;
import com.zaltatro.android.app.msgchat.holder.KtvChorusInviteDelegate;
import com.zaltatro.android.app.msgchat.holder.KtvGetInfoDelegate;
import com.zaltatro.android.app.msgchat.holder.KtvInviteDelegate;
import com.zaltatro.android.app.msgchat.holder.LocationDelegate;
import com.zaltatro.android.app.msgchat.holder.OpusShareDelegate;
import com.zaltatro.android.app.msgchat.holder.RoomEnterDelegate;
import com.zaltatro.android.app.msgchat.holder.SongShareDelegate;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;

/**
 * The private chat's message list: a text (type 0, and any type without a card) shows as a line with its sender;
 * the card messages show by their holders: a picture (1), a place (2), contact details (3), a shared song (4), a shared
 * karaoke work (5), a live room (6), a chorus invite (7), a karaoke info request (208, 209, 211) and a karaoke
 * invite and its answers (213, 214, 217, 218, 220, 221, 222). A card's body is the message's JSON.
 */
public class ChatMsgAdapter extends ChatListAdapter {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_LOCATION = 2;
    public static final int TYPE_CONTACT = 3;
    public static final int TYPE_SONG_SHARE = 4;
    public static final int TYPE_OPUS_SHARE = 5;
    public static final int TYPE_ROOM_ENTER = 6;
    public static final int TYPE_CHORUS_INVITE = 7;

    public ChatMsgAdapter(DelegateFragment fragment, ChatDependInfo info) {
        super(fragment.getContext(), info);
        registerDefault(new TextMsgDelegate());
        register(new ImageMsgDelegate(fragment, this), TYPE_IMAGE);
        register(new LocationDelegate(fragment, this), TYPE_LOCATION);
        register(new ContactDelegate(context, this), TYPE_CONTACT);
        register(new SongShareDelegate(fragment, this), TYPE_SONG_SHARE);
        register(new OpusShareDelegate(fragment, this), TYPE_OPUS_SHARE);
        register(new RoomEnterDelegate(fragment, this, name()), TYPE_ROOM_ENTER);
        register(new KtvChorusInviteDelegate(fragment, this), TYPE_CHORUS_INVITE);
        register(new KtvGetInfoDelegate(fragment, this, info.userId), 208, 209, 211);
        register(new KtvInviteDelegate(fragment, this), 213, 214, 217, 218, 220, 221, 222);
    }

    /** Whom the chat is with, as the lines name them. */
    String name() {
        return TextUtils.isEmpty(info.nickname) ? String.valueOf(info.userId) : info.nickname;
    }

    /** A text message: one line, its sender ("我" for the user) and its text. */
    private class TextMsgDelegate extends ChatItemDelegate<ChatMsgEntityForUI> {
        TextMsgDelegate() {
            super(ChatMsgAdapter.this.context, ChatMsgAdapter.this);
        }

        @Override
        public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI entity) {
            View view = inflateFrame(inflater, entity);
            inflater.inflate(R.layout.chat_msg_item_text, (ViewGroup) view.findViewById(R.id.b1x));
            return view;
        }

        @Override
        public ItemHolder createHolder(View view) {
            ChatItemHolder holder = (ChatItemHolder) view.getTag();
            if (holder == null) {
                holder = new ChatItemHolder(view);
                view.findViewById(R.id.chat_msg_text).setOnLongClickListener(longClickListener);
                view.setTag(holder);
            }
            return holder;
        }

        @Override
        public void bindView(ItemHolder holder, ChatMsgEntityForUI entity, int position) {
            super.bindView(holder, entity, position);
            headLoader.load(((ChatItemHolder) holder).headView, entity);
            TextView text = (TextView) holder.itemView.findViewById(R.id.chat_msg_text);
            text.setTag(TAG_MSG, entity);
            text.setText((entity.isSelfMsg() ? "我" : name()) + ": " + entity.message);
        }
    }
}
