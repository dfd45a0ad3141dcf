/*
 * Shows a list of PlaylistItem as CheckedTextView rows whose check mark follows each item's
 * checked flag. A tap flips the flag on the item itself and rebinds that row, so the list always
 * holds the current choices.
 */
package com.zaltatro.android.app.dialog.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/** The song choice dialog's playlist rows: each a playlist's name, checked when the songs go into it; a tap toggles it. */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.Holder> {

    private final List<PlaylistItem> items;

    public PlaylistAdapter(List<PlaylistItem> items) {
        // A null list becomes an empty one. A given list is kept by reference, not copied.
        this.items = items != null ? items : new ArrayList<PlaylistItem>();
    }

    public void addItem(int position, PlaylistItem item) {
        // Clamps the index into range. For example, with 4 items, position -3 inserts at 0 and
        // position 10 appends at 4.
        int index = Math.max(0, Math.min(position, items.size()));
        items.add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        row.setPadding(24, 24, 24, 24);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final PlaylistItem item = items.get(position);
        final CheckedTextView row = (CheckedTextView) holder.itemView;
        // The playlist's name, or the note when the row has no playlist.
        row.setText(item.getPlaylist() != null ? item.getPlaylist().getName() : item.getNote());
        row.setChecked(item.isChecked());
        // The drawable is swapped explicitly, because the row's check mark is a plain checkbox
        // drawable, not a state list.
        row.setCheckMarkDrawable(item.isChecked() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        row.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                item.setChecked(!item.isChecked());
                // The holder's current position is used rather than the bound one, which may be
                // stale after addItem inserts rows above.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(CheckedTextView itemView) {
            super(itemView);
        }
    }
}
