/*
 * Clear-button listener for HistoryListFragment: it reports the click to DataCollector, then asks
 * in a confirm dialog whether to clear the recently played song list, and clearHistory runs only
 * if the user confirms.
 */
package com.zaltatro.android.mymusic.playlist;

import android.view.View;

import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.popdialogs.ConfirmDialog;

class HistoryListFragment$11 implements View.OnClickListener {
    final /* synthetic */ HistoryListFragment this$0;

    HistoryListFragment$11(HistoryListFragment historyListFragment) {
        this.this$0 = historyListFragment;
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from the click report is dropped, so a reporting failure never blocks the
        // dialog.
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable th) {
        }
        onClearListClick(v);
    }

    public void onClearListClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(this.this$0.getContext());
        // The message is fixed here rather than read from getClearMessage as in
        // HistoryBaseFragment's listener.
        dialog.setMessage("清空最近播放的单曲列表？");
        dialog.setTitleVisible(false);
        dialog.setPositiveHint("清空");
        dialog.setOnDialogClickListener(new HistoryListFragment$11$1(this));
        dialog.show();
    }
}
