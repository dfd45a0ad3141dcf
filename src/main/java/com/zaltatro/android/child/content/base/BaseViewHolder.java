/*
 * RecyclerView holder that exposes its item view's context and the clickable and long-clickable
 * flags, which BaseRecyclerAdapter reads when deciding whether to attach its shared listeners.
 */
package com.zaltatro.android.child.content.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder  {

    private boolean clickable;
    private boolean longClickable;
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isLongClickable() {
        return longClickable;
    }
}
