/*
 * Holds one list row's selection state (a position and a selected flag) for an MvListHost. It
 * clears that row through ListSelectionUtils on the host's recycler view, then rebinds the row
 * through the host's adapter.
 */
package com.zaltatro.android.mymusic.playlist.mv.select;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.mymusic.playlist.mv.view.MvListHost;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * 动画栏目辅助类
 */

public class MvSelectHelper {

    public int position = -1;
    public boolean selected = false;
    private MvListHost host;
    private float padding;


    public MvSelectHelper(MvListHost host) {
        this.host = host;
        padding = host.getHostContext().getResources().getDimension(R.dimen.aa2);
    }

    /**
     * Only a live selection (selected set and position at least 0) goes to updateSelection, with
     * -1 as the new row. In every case, selected is reset and the adapter is notified for
     * position.
     */
    public void resetSelection(ListSelectionUtils.SelectionCallback callback,
                               boolean animate) {
        if (selected && position >= 0) {
            KGRecyclerView recyclerView = host.getRecyclerView();
            ListSelectionUtils.updateSelection(-1,
                    position, recyclerView, false, animate,
                    callback);
        }
        selected = false;
        host.getAdapter().notifyItemChanged(position, false);
    }
}
