/*
 * Keeps its own copy of the ranking entries and shows them in order; a row's place is its position
 * plus one, not a value from the server. The owning fragment forwards the hint row's visibility
 * through onActivityHintChanged, which becomes addEvent or removeEvent on the listener.
 */
package com.zaltatro.android.app.minigame.rank.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.minigame.rank.RankAdapterRefreshTask;
import com.zaltatro.android.child.R;

import java.util.ArrayList;
import java.util.List;

/** A game's ranking: each player's place, name and score; its listener hears the activity's hint show and hide. */
public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.Holder> {

    /** A ranked player as the server answers it. */
    public static class Entry {
        /**
         * Filled by Gson from the items of the rank response's list, matched by field name.
         */
        String nickname;
        int score;
    }

    /**
     * Owned by the adapter: setEntries copies into it, so later changes to the caller's list do
     * not show here.
     */
    private final List<Entry> entries = new ArrayList<>();
    private RankAdapterRefreshTask.EventListener eventListener;

    /** Sets the listener of the rank activity's hint. */
    public void setEventListener(RankAdapterRefreshTask.EventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Does nothing without a listener. True calls addEvent and false calls removeEvent, even when
     * the visibility did not change.
     */
    void onActivityHintChanged(boolean visible) {
        if (eventListener != null) {
            if (visible) {
                eventListener.addEvent();
            } else {
                eventListener.removeEvent();
            }
        }
    }

    void setEntries(List<Entry> list) {
        entries.clear();
        // A null list leaves the ranking empty, which the fragment treats as the case for showing
        // its empty view.
        if (list != null) {
            entries.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.miniapp_rank_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Entry entry = entries.get(position);
        // Places count from 1 by position: the first entry shows 1 and the tenth shows 10, so
        // entries must arrive already sorted.
        holder.place.setText(String.valueOf(position + 1));
        holder.name.setText(entry.nickname);
        holder.score.setText(String.valueOf(entry.score));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView place;
        final TextView name;
        final TextView score;

        Holder(View itemView) {
            super(itemView);
            place = (TextView) itemView.findViewById(R.id.miniapp_rank_place);
            name = (TextView) itemView.findViewById(R.id.miniapp_rank_name);
            score = (TextView) itemView.findViewById(R.id.miniapp_rank_score);
        }
    }
}
