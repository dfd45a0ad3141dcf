package com.zaltatro.common.msgcenter.commonui.delegate;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.child.R;

/**
 * One kind of row of a message list: it inflates the row for a message, makes the row's holder
 * (kept as the view's tag by the rows) and binds a message to it. TAG_MSG is the view tag key
 * under which a row's views carry their message.
 */
public abstract class MsgItemDelegate<T> {
    public static final int TAG_MSG = R.id.msg_item_tag_msg;

    /** A row's views. */
    public static class ItemHolder {
        public final View itemView;

        public ItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract View inflateView(LayoutInflater inflater, T entity);

    public abstract ItemHolder createHolder(View view);

    public void bindView(ItemHolder holder, T entity, int position) {
    }
}
