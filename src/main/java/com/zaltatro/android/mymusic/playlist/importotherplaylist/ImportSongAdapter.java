/*
 * Holds the found songs and a set of chosen row positions over them, and getView ticks a row when
 * its position is in that set. setData replaces both together, so no position points into an
 * earlier list. The set is sorted, so reading the chosen songs walks them from the top down.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zaltatro.android.common.entity.KGMusicForUI;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The songs found behind an imported list's link, each row ticked when it is chosen for the import. */
public class ImportSongAdapter extends BaseAdapter {

    private final Context context;
    private final List<KGMusicForUI> songs = new ArrayList<>();
    /**
     * Indexes into songs, kept ascending by the TreeSet; since each index is held at most once,
     * the set's size is the count of chosen rows.
     */
    private final TreeSet<Integer> selected = new TreeSet<>();

    public ImportSongAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<KGMusicForUI> data) {
        songs.clear();
        selected.clear();
        if (data != null) {
            songs.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void toggleSelect(int position) {
        // A position outside 0 to size-1 is ignored, so the set only ever holds valid indexes.
        if (position < 0 || position >= songs.size()) {
            return;
        }
        // remove returns false when the row was not chosen, and only then is it added, so one call
        // flips the row.
        if (!selected.remove(position)) {
            selected.add(position);
        }
    }

    /** All songs are chosen, or, when all were, none. */
    public void toggleSelectAll() {
        boolean all = isAllSelected();
        selected.clear();
        if (!all) {
            for (int i = 0; i < songs.size(); i++) {
                selected.add(i);
            }
        }
    }

    public boolean isAllSelected() {
        // An empty list is never all selected, so toggleSelectAll on it clears the set and adds
        // nothing.
        return !songs.isEmpty() && selected.size() == songs.size();
    }

    public TreeSet<Integer> getSelectedPositions() {
        return selected;
    }

    /** The chosen songs, in the list's order. */
    public ArrayList<KGMusicForUI> getSelectedSongs() {
        ArrayList<KGMusicForUI> list = new ArrayList<>();
        for (int position : selected) {
            list.add(songs.get(position));
        }
        return list;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public KGMusicForUI getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the platform's multiple-choice layout has a
        // CheckedTextView as its root, which the cast relies on.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        KGMusicForUI song = songs.get(position);
        row.setText(song.getDisplayName());
        row.setChecked(selected.contains(position));
        return row;
    }
}
