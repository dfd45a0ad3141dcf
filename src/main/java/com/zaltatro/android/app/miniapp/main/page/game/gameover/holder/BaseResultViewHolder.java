package com.zaltatro.android.app.miniapp.main.page.game.gameover.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the game-over page; T is the row's data that it shows.
 */
public abstract class BaseResultViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseResultViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
