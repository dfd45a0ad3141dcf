package com.zaltatro.common.msgcenter.commonui.delegate;

import android.view.View;

/** One kind of row of a chat list, as the older rows name it: its holder and its binding. */
public abstract class BaseMsgDelegate<T> {

    /** A row's views. */
    public static class MsgViewHolder {
        public final View itemView;

        public MsgViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract MsgViewHolder createHolder(View itemView);

    public abstract void bindView(MsgViewHolder holder, T entity, int position);
}
