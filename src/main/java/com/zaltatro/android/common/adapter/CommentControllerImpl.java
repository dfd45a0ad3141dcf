package com.zaltatro.android.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.common.base.AbsSkinActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of songs on a page: its songs, the page's inflater, and the rows' "more" menu, which a
 * subclass shows and acts on.
 */
public abstract class CommentControllerImpl extends BaseAdapter {
    protected final AbsSkinActivity activity;
    protected final View.OnClickListener onClickListener;
    protected List<KGSong> mDatas = new ArrayList<>();

    public CommentControllerImpl(AbsSkinActivity activity, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.onClickListener = onClickListener;
    }

    public List<KGSong> getDatas() {
        return mDatas;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(activity);
    }

    /** Whether the rows hide their "more" button (they show it). */
    protected boolean isMoreButtonHidden() {
        return false;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shows the "more" menu of the row at position. */
    public abstract void showMoreDialog(int position);

    /** The menu's chosen action runs once its row is located in the list. */
    public abstract void onMenuAction(ListSelectionUtils.SelectionCallback callback);
}
