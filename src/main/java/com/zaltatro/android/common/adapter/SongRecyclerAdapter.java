package com.zaltatro.android.common.adapter;

import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A KGRecyclerView adapter over a list's song files; subclasses make and bind the rows and their menus. */
public abstract class SongRecyclerAdapter extends KGRecyclerView.Adapter {
    protected List<KGFileForUI> mDatas = new ArrayList<>();
    private boolean editMode;

    public void setData(List<KGFileForUI> datas) {
        mDatas = datas == null ? new ArrayList<KGFileForUI>() : new ArrayList<>(datas);
    }

    public List<KGFileForUI> getDatas() {
        return mDatas;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public abstract Object getItem(int position);

    public abstract long[] getSongIds();

    public abstract int getSongCount();

    /** All rows' positions, in order (what a choice of all takes). */
    public abstract int[] getSongPositions();

    /** The open row menu is closed and the rows show the playing state again; then the callback is told. */
    public abstract void refreshPlayingState(ListSelectionUtils.SelectionCallback callback);
}
