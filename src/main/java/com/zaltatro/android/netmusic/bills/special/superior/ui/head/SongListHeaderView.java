package com.zaltatro.android.netmusic.bills.special.superior.ui.head;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * The bar over a playlist's songs: the song count and the collect button, or, in edit mode, the
 * select-all box with the count of ticked songs and the done button. Its taps go to the list.
 */
public class SongListHeaderView {
    public final View rootView;
    public final CheckBox selectAllCheckBox;
    public final TextView selectedCountView;
    public final TextView songCountView;
    private final TextView collectView;
    private final View doneView;
    private boolean loading;
    private boolean collected;
    private long collectedCount;

    public SongListHeaderView(View rootView, View.OnClickListener listener) {
        this.rootView = rootView;
        this.selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.x5);
        this.selectedCountView = (TextView) rootView.findViewById(R.id.song_list_header_selected);
        this.songCountView = (TextView) rootView.findViewById(R.id.song_list_header_count);
        this.collectView = (TextView) rootView.findViewById(R.id.hg);
        this.doneView = rootView.findViewById(R.id.c2i);
        for (View view : new View[]{selectAllCheckBox, collectView, doneView}) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void setShown(boolean shown) {
        rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** While the songs load the collect button waits. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    public void updateCollectState(boolean collected, long collectedCount) {
        this.collected = collected;
        this.collectedCount = collectedCount;
        refresh();
    }

    /** The song count (the list also sets it as its songs load); refresh, which redraws the collect state, leaves it. */
    public void bindCount(Context context, int songCount) {
        if (songCountView != null) {
            songCountView.setText(String.valueOf(songCount));
        }
    }

    public void refresh() {
        if (collectView != null) {
            collectView.setEnabled(!loading);
            collectView.setSelected(collected);
            collectView.setText(collectedCount > 0 ? String.valueOf(collectedCount) : "");
        }
    }

    /** Edit mode starts with nothing ticked. */
    public void enterEditMode() {
        showEditViews(true);
        if (selectAllCheckBox != null) {
            selectAllCheckBox.setChecked(false);
        }
        if (selectedCountView != null) {
            selectedCountView.setText("0");
        }
    }

    /** Back to the plain bar: nothing ticked. */
    public void exitEditMode() {
        showEditViews(false);
        if (selectAllCheckBox != null) {
            selectAllCheckBox.setChecked(false);
        }
        if (selectedCountView != null) {
            selectedCountView.setText("");
        }
    }

    /** The select-all box, its count and done show in edit mode alone, the song count and collect outside it. */
    private void showEditViews(boolean editing) {
        for (View view : new View[]{selectAllCheckBox, selectedCountView, doneView, songCountView, collectView}) {
            if (view != null) {
                boolean editView = view == selectAllCheckBox || view == selectedCountView || view == doneView;
                view.setVisibility(editView == editing ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The skin changed: the bar's texts take its text colour. */
    public void updateSkin() {
        int color = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        for (TextView view : new TextView[]{songCountView, selectedCountView, collectView}) {
            if (view != null) {
                view.setTextColor(color);
            }
        }
    }
}
