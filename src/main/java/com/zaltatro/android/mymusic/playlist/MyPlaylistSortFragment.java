/*
 * Lets the user reorder the lists of one type by dragging. The type comes from the "playlist_type"
 * argument and falls back to 1 when no arguments are given. onViewCreated reads those lists from
 * KGPlayListDao into playlists and shows their names in a RecyclerView built in code. An
 * ItemTouchHelper allows drags up and down only, since its swipe directions are 0. On each onMove
 * step, move first reorders playlists, rewrites every list's sort and posts PlaylistChangedEvent.
 * Only after that is the adapter told, so the rows follow data that is already reordered.
 */
package com.zaltatro.android.mymusic.playlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.framework.database.KGPlayListDao;

import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Orders the user's lists of one kind (the "playlist_type" argument: 1 their own, 2 the collected
 * ones): a row a list, dragged to its place; each move keeps the new order (the lists' sort) and
 * the list pages read the lists again.
 */
public class MyPlaylistSortFragment extends DelegateFragment {

    /**
     * The adapter and move share this list. The adapter binds rows by position from it, so it has
     * to be reordered before notifyItemMoved.
     */
    private List<Playlist> playlists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int type = getArguments() == null ? 1 : getArguments().getInt("playlist_type", 1);
        playlists = KGPlayListDao.getPlaylistsByType(type);
        final RecyclerView list = (RecyclerView) view;
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The padding is in raw pixels, not dp, so its size on screen changes with screen
                // density.
                row.setPadding(32, 32, 32, 32);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(playlists.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return playlists.size();
            }
        });
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // onMove fires for each step of a drag. Each step rewrites the sort of every list
                // and posts one event.
                move(from.getAdapterPosition(), to.getAdapterPosition());
                // The holders still report their old positions at this point, because the adapter
                // only learns of the move on this line.
                recyclerView.getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(list);
    }

    /** The list at from goes to to; every list keeps its new place as its sort. */
    void move(int from, int to) {
        // A list moving down shifts the ones between it and its target up by one. For example,
        // [A,B,C,D] with from 1 and to 3 rotates [B,C,D] by -1 to [C,D,B], giving [A,C,D,B].
        // Moving up, from 3 to 1 rotates [B,C,D] by 1, giving [A,D,B,C]. When from equals to, the
        // else branch rotates a one-item sublist, which changes nothing.
        if (from < to) {
            Collections.rotate(playlists.subList(from, to + 1), -1);
        } else {
            Collections.rotate(playlists.subList(to, from + 1), 1);
        }
        // The sort values become 0-based indexes that are rewritten for every list, not only the
        // two that moved.
        for (int i = 0; i < playlists.size(); i++) {
            KGPlayListDao.setSort(playlists.get(i).getId(), i);
        }
        EventBus.getDefault().post(new PlaylistChangedEvent());
    }
}
