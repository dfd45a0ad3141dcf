package com.zaltatro.android.child.content.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the kids content lists (songs to sing, works).
 */
public class BaseContentViewHolder extends RecyclerView.ViewHolder {

    public BaseContentViewHolder(View itemView) {
        super(itemView);
    }
}
