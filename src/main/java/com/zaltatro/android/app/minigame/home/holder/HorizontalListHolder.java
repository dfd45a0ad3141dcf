package com.zaltatro.android.app.minigame.home.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.minigame.entity.AppItem;

import java.util.List;

/**
 * A row of games that scrolls sideways in the mini-game home list (view type 10), three cells
 * across the screen (GameListAdapter type 1); the row is the list itself.
 */
public class HorizontalListHolder extends BaseHolder<List<AppItem>> {

    private final GameListAdapter adapter;

    public HorizontalListHolder(RecyclerView.RecycledViewPool pool, View itemView, int viewType) {
        super(itemView);
        RecyclerView list = (RecyclerView) itemView;
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setRecycledViewPool(pool);
        adapter = new GameListAdapter(1);
        list.setAdapter(adapter);
    }

    public void bind(List<AppItem> apps) {
        adapter.setItems(apps);
        adapter.notifyDataSetChanged();
    }
}
