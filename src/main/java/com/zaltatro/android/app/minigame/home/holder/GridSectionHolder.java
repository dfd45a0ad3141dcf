package com.zaltatro.android.app.minigame.home.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.minigame.entity.AppItem;

import java.util.List;

/**
 * A grid of games in the mini-game home list (view types 2-4, the games' cell style: 4 also shows
 * the top badge), three a row; the row is the grid itself, sharing the list's pool of game cells.
 */
public class GridSectionHolder extends BaseHolder<List<AppItem>> {

    private final GameListAdapter adapter;

    public GridSectionHolder(RecyclerView.RecycledViewPool pool, View itemView, int viewType) {
        super(itemView);
        RecyclerView grid = (RecyclerView) itemView;
        grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        grid.setRecycledViewPool(pool);
        adapter = new GameListAdapter(viewType);
        grid.setAdapter(adapter);
    }

    public void bind(List<AppItem> apps) {
        adapter.setItems(apps);
        adapter.notifyDataSetChanged();
    }
}
