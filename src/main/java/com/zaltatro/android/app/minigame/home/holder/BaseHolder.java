package com.zaltatro.android.app.minigame.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the mini-game home list; T is the row's data that its holder binds.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
