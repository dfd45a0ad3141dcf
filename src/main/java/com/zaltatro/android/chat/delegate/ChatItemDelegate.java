package com.zaltatro.android.chat.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.msgchat.adapter.ChatListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.msgcenter.commonui.delegate.MsgItemDelegate;
import com.zaltatro.common.utils.ToastUtils;

/**
 * One kind of row of a chat: the frame every chat row shares (the sender's head, left for the other side and right
 * for the user, beside the content container b1x that each kind fills), the head's loading and the long press on a
 * message, which copies its text.
 */
public abstract class ChatItemDelegate<T extends MsgEntityBaseForUI> extends MsgItemDelegate<T> {

    protected final Context context;
    protected final ChatListAdapter adapter;
    protected final HeadLoader headLoader = new HeadLoader();

    /** A long press on a row's content copies the text of the message that the view carries. */
    protected final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Object msg = v.getTag(TAG_MSG);
            if (!(msg instanceof MsgEntityBaseForUI)) {
                return false;
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("chat", ((MsgEntityBaseForUI) msg).message));
            ToastUtils.show(context, "已复制");
            return true;
        }
    };

    public ChatItemDelegate(Context context, ChatListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /** The row's frame for the message: the head on the sender's side. */
    protected View inflateFrame(LayoutInflater inflater, T entity) {
        LinearLayout frame = (LinearLayout) inflater.inflate(R.layout.chat_msg_item_frame, null);
        if (entity != null && entity.uid == entity.myuid) {
            frame.setGravity(Gravity.END);
            View head = frame.findViewById(R.id.chat_msg_item_head);
            frame.removeView(head);
            frame.addView(head);
        }
        return frame;
    }

    protected View inflateBaseFrame(LayoutInflater inflater, T entity) {
        return inflateFrame(inflater, entity);
    }

    @Override
    public void bindView(ItemHolder holder, T entity, int position) {
        holder.itemView.setTag(TAG_MSG, entity);
    }

    /** Loads a sender's head picture: the user's page keeps it under the sender's id. */
    public class HeadLoader {
        public void load(ImageView view, MsgEntityBaseForUI entity) {
            if (view == null) {
                return;
            }
            view.setImageResource(R.drawable.chat_msg_item_head_default);
            String url = adapter.getHeadUrl(entity.uid);
            if (url != null && url.length() > 0) {
                Glide.with(context).load(url).placeholder(R.drawable.chat_msg_item_head_default).into(view);
            }
        }

        public void loadAvatar(ImageView view, MsgEntityBaseForUI entity) {
            load(view, entity);
        }
    }

    /** A chat row's views: the sender's head, if the row has one. */
    public static class ChatItemHolder extends ItemHolder {
        public final ImageView headView;

        public ChatItemHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(R.id.chat_msg_item_head);
        }
    }
}
