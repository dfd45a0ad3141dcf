package com.zaltatro.android.kuqun.create.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's playlists to pick one from: a row each (cover, name, song count) and, before each group (the
 * lists made, the lists kept), a group row (a Playlist of type -2 that carries the group's name). A subclass
 * says how rows are padded, when a row's divider shows, how covers load and whether rows are ticked.
 */
public abstract class SelectPlaylistAdapter extends BaseAdapter {

    /** The type of a group row. */
    public static final int TYPE_GROUP = -2;

    private final Fragment fragment;
    private final List<Playlist> items = new ArrayList<>();
    private final List<Playlist> checked = new ArrayList<>();

    public SelectPlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setData(List<Playlist> playlists) {
        items.clear();
        if (playlists != null) {
            items.addAll(playlists);
        }
        notifyDataSetChanged();
    }

    /** The entry at the position, or null outside the list. */
    public Playlist getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** In edit mode a tap ticks or unticks a list. */
    public void toggleChecked(int position) {
        Playlist playlist = getItemAt(position);
        if (playlist == null || playlist.getType() == TYPE_GROUP || !isEditMode()) {
            return;
        }
        if (!checked.remove(playlist)) {
            checked.add(playlist);
        }
        notifyDataSetChanged();
    }

    public List<Playlist> getCheckedPlaylists() {
        return new ArrayList<>(checked);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Playlist playlist = getItemAt(position);
        return playlist != null && playlist.getType() == TYPE_GROUP ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Playlist playlist = getItemAt(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (getItemViewType(position) == 0) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.select_playlist_group, parent, false);
            ((TextView) view.findViewById(R.id.select_playlist_group_name)).setText(playlist.getName());
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.select_playlist_item, parent, false);
        ((TextView) view.findViewById(R.id.select_playlist_name)).setText(playlist.getName());
        ((TextView) view.findViewById(R.id.select_playlist_count)).setText(String.valueOf(playlist.getSongCount()));
        CheckBox box = (CheckBox) view.findViewById(R.id.select_playlist_check);
        box.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        box.setChecked(checked.contains(playlist));
        setItemPadding(view, position);
        setDefaultCoverVisibility(view.findViewById(R.id.select_playlist_divider), groupStart(position), position);
        loadPlaylistCover(fragment, (ImageView) view.findViewById(R.id.select_playlist_cover), playlist);
        return view;
    }

    /** The first list row of the position's group: the row after its group row, or 0. */
    private int groupStart(int position) {
        for (int i = position; i >= 0; i--) {
            Playlist playlist = getItemAt(i);
            if (playlist != null && playlist.getType() == TYPE_GROUP) {
                return i + 1;
            }
        }
        return 0;
    }

    protected abstract boolean isEditMode();

    protected abstract void setItemPadding(View view, int position);

    /** The row's divider (defaultCoverView): a subclass hides it on some rows of a group. */
    protected abstract void setDefaultCoverVisibility(View defaultCoverView, int startPos, int position);

    protected abstract void loadPlaylistCover(Fragment fragment, ImageView playlistCover, Playlist playlist);
}
