package com.zaltatro.ktv.android.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.dto.sing.main.HomeFunEntrance;

/**
 * The entrance delegate's name for the home entrance grid (main.home.FunEntranceAdapter, the fuller one): its
 * listener is told by onItemClick, its "全部" tile's icon and text are the arrow and the more text.
 */
public class FunEntranceAdapter extends com.zaltatro.ktv.android.main.home.FunEntranceAdapter {

    public interface OnEntranceClickListener extends com.zaltatro.ktv.android.main.home.FunEntranceAdapter.OnEntranceClickListener {
        void onItemClick(int position, HomeFunEntrance entrance, int layoutMode);

        @Override
        default void onEntranceClick(int position, HomeFunEntrance entrance, int layoutMode) {
            onItemClick(position, entrance, layoutMode);
        }
    }

    public FunEntranceAdapter(Context context, int layoutMode) {
        super(context, layoutMode);
    }

    /** Lays the tiles out again for the current screen before a rebind. */
    public void refreshState() {
        computeLayout();
    }

    public int getSpanCount() {
        return getColumnCount();
    }

    public View getArrowView() {
        return getMyInfoIcon();
    }

    public TextView getMoreTextView() {
        return getMyInfoText();
    }
}
