package com.zaltatro.android.msgview.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.app.msgchat.adapter.ChatListAdapter;
import com.zaltatro.android.chat.delegate.ChatItemDelegate;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.msgcenter.commonui.delegate.BaseMsgDelegate.MsgViewHolder;

/**
 * A chat row as the older rows name it: the same frame, head loader and long press as {@link ChatItemDelegate},
 * under their older names (inflateBase, imageLoader, listener, tagKey), with a holder of the older kind.
 */
public abstract class BaseDelegate<T extends MsgEntityBaseForUI> extends ChatItemDelegate<T> {

    protected final int tagKey = TAG_MSG;
    protected final HeadLoader imageLoader = headLoader;
    protected final View.OnLongClickListener listener = longClickListener;

    public BaseDelegate(Context context, ChatListAdapter adapter) {
        super(context, adapter);
    }

    protected View inflateBase(LayoutInflater inflater, T entity) {
        return inflateFrame(inflater, entity);
    }

    @SuppressWarnings("unchecked")
    protected View inflateMsgFrame(LayoutInflater inflater, MsgEntityBaseForUI entity) {
        return inflateFrame(inflater, (T) entity);
    }

    @Override
    public abstract MsgViewHolder createHolder(View itemView);

    @Override
    public final void bindView(ItemHolder holder, T entity, int position) {
        bindView((MsgViewHolder) holder, entity, position);
    }

    public void bindView(MsgViewHolder holder, T entity, int position) {
        super.bindView(holder, entity, position);
    }

    /** A row's views of the older kind: the sender's head. */
    public static class BaseHolder extends MsgViewHolder {
        public final ImageView avatar;

        public BaseHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(com.zaltatro.android.child.R.id.chat_msg_item_head);
        }
    }
}
