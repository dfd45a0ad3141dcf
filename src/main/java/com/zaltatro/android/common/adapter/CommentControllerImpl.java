package com.zaltatro.android.common.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.common.base.AbsSkinActivity;

/**
 * The song list adapter's base (SongListBaseAdapter) under the names the bill lists use: a row's more menu is
 * its more dialog, and closing its open row menu is the selection being done.
 */
public abstract class CommentControllerImpl extends SongListBaseAdapter {

    public CommentControllerImpl(AbsSkinActivity activity, View.OnClickListener clickListener) {
        super(activity, clickListener);
    }

    /** Opens the more dialog of the row at the position. */
    public abstract void showMoreDialog(int position);

    /** Closes the open row menu, then tells the callback (the other lists' name for it: onMenuAction). */
    public void onSelectionDone(ListSelectionUtils.SelectionCallback callback) {
        onMenuAction(callback);
    }

    /** The menu's chosen action runs once its row is located in the list. */
    public void onMenuAction(ListSelectionUtils.SelectionCallback callback) {
    }

    /** The list's page, where a subclass names it (a list without one is never in edit mode). */
    @Override
    public com.zaltatro.android.common.delegate.DelegateFragment getFragment() {
        return null;
    }

    /** Whether the rows hide their "more" button (they show it). */
    protected boolean isMoreButtonHidden() {
        return false;
    }

    protected LayoutInflater getLayoutInflater() {
        return getInflater();
    }

    @Override
    public void showMoreMenu(int position) {
        showMoreDialog(position);
    }

    @Override
    public void closeMenu(ListSelectionUtils.SelectionCallback callback) {
        onSelectionDone(callback);
    }
}
