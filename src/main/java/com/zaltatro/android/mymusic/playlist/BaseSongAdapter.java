package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zaltatro.android.common.callback.ListItemCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of a page's song list: it holds the songs, the row and menu listeners, the menu that a
 * selected row unfolds into a grid, edit mode and an optional footer row. A tap on a grid item goes
 * to the list's ListItemCallback with the selected row.
 */
public abstract class BaseSongAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    protected DelegateFragment fragment;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<KGMusicForUI> songs;
    protected View.OnClickListener itemClickListener;
    protected View.OnClickListener moreClickListener;
    protected ListItemCallback callback;
    protected Menu popupMenu;
    protected Menu rightMenu;
    protected Menu gridMenu;
    protected short specialFlag;
    /** The items of gridMenu that a selected row shows. */
    protected List<MenuItem> gridItems = new ArrayList<>();
    protected float gridRowHeight;
    protected int selectedPosition = -1;
    protected boolean selectionMode;
    protected boolean showGridDivider = true;
    /** Whether rows keep their full colours (false dims them). */
    protected boolean sortListener = true;
    protected String sourcePath;
    protected boolean showCover;
    protected boolean hasFooter;
    private boolean editMode;
    /** The rows ticked in edit mode. */
    protected final java.util.Set<Integer> checkedPositions = new java.util.HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public BaseSongAdapter(DelegateFragment fragment, List<KGMusicForUI> songs,
            View.OnClickListener itemClickListener, View.OnClickListener moreClickListener,
            ListItemCallback callback, Menu popupMenu, Menu rightMenu, Menu gridMenu, short specialFlag) {
        this.fragment = fragment;
        this.context = fragment.getActivity() != null ? fragment.getActivity() : fragment.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        this.songs = songs != null ? songs : new ArrayList<KGMusicForUI>();
        this.itemClickListener = itemClickListener;
        this.moreClickListener = moreClickListener;
        this.callback = callback;
        this.popupMenu = popupMenu;
        this.rightMenu = rightMenu;
        this.gridMenu = gridMenu;
        this.specialFlag = specialFlag;
        this.gridRowHeight = 72f * this.context.getResources().getDisplayMetrics().density;
        if (gridMenu != null) {
            for (int i = 0; i < gridMenu.size(); i++) {
                gridItems.add(gridMenu.getItem(i));
            }
        }
    }

    public DelegateFragment getFragment() {
        return fragment;
    }

    public List<KGMusicForUI> getSongs() {
        return songs;
    }

    public List<KGMusicForUI> getDatas() {
        return songs;
    }

    public KGMusicForUI[] getDataArray() {
        return songs.toArray(new KGMusicForUI[0]);
    }

    public void setData(List<KGMusicForUI> data) {
        if (data != songs) {
            songs.clear();
            if (data != null) {
                songs.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        songs.clear();
        notifyDataSetChanged();
    }

    public void removeSong(int position) {
        if (position >= 0 && position < songs.size()) {
            songs.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < songs.size() ? songs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The footer row follows the songs; -1 when the list has none. */
    public int getFooterPosition() {
        return hasFooter ? songs.size() : -1;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /** The index in the song list of a list row: rows past the footer don't play. */
    public int getRealPosition(int position) {
        return position < 0 || position >= songs.size() ? 0 : position;
    }

    public int getPlayIndex(int position) {
        return getRealPosition(position);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Ticks a row in edit mode, or unticks it. */
    public void toggleChecked(int position) {
        if (!checkedPositions.remove(position)) {
            checkedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    /** A tap on a row's header (its fee flag) acts as a tap on the row. */
    protected View.OnClickListener getHeaderClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(Integer.valueOf(position));
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        };
    }

    protected String getPageTitle() {
        return sourcePath;
    }

    /** A tap on an item of the unfolded grid: the list's callback acts on the selected row. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null && position >= 0 && position < gridItems.size()) {
            callback.onMenuItemClick(gridItems.get(position), selectedPosition, view);
        }
    }
}
