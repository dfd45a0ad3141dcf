package com.zaltatro.android.netmusic.bills.special.superior.ui.head;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The bar over an album's or list's songs on a pulled list page: the playlist bar (song count,
 * collect button; select-all and ticked count in edit mode), told whether the data is ready and
 * whether the user collected the list.
 */
public class SuperiorHeader extends SongListHeaderView {
    public final CheckBox selectAllView;
    public final TextView selectTitleView;
    public final TextView countText;
    private boolean favorited;
    private long favoriteCount = -1;
    /** The visibility of the album's buy banner under the header (View.GONE until one is shown). */
    public int bannerVisibility = View.GONE;

    public SuperiorHeader(View rootView, View.OnClickListener listener) {
        super(rootView, listener);
        this.selectAllView = selectAllCheckBox;
        this.selectTitleView = selectedCountView;
        this.countText = songCountView;
    }

    /** Until the data is there the collect button waits. */
    public void setDataReady(boolean ready) {
        setLoading(!ready);
    }

    public void setFavorited(boolean favorited) {
        setFavoriteCount(favorited, -1L);
    }

    /** A count below 0 keeps the count shown. */
    public void setFavoriteCount(boolean favorited, long count) {
        this.favorited = favorited;
        if (count >= 0) {
            this.favoriteCount = count;
        }
        updateCollectState(this.favorited, favoriteCount);
    }

    public void setCollectCount(long count) {
        setFavoriteCount(favorited, count);
    }

    public void setCollected(boolean collected) {
        setFavorited(collected);
    }

    /** While the list is edited the header's actions wait, as while it loads. */
    public void setActionsEnabled(boolean enabled) {
        setLoading(!enabled);
    }

    public void onEditModeEnter() {
        enterEditMode();
    }

    public void onEditModeExit() {
        exitEditMode();
    }

    public void onSkinChanged() {
        updateSkin();
    }
}
