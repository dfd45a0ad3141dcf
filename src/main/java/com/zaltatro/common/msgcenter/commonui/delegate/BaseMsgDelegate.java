package com.zaltatro.common.msgcenter.commonui.delegate;

import android.view.View;

/** One kind of row of a chat list, as the older rows name it: its holder and its binding. */
public abstract class BaseMsgDelegate<T> {

    /** A row's views (the rows' holder, as the newer rows name it). */
    public static class MsgViewHolder extends MsgItemDelegate.ItemHolder {

        public MsgViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract MsgViewHolder createHolder(View itemView);

    public abstract void bindView(MsgViewHolder holder, T entity, int position);
}
