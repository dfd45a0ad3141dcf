/*
 * Click listener for the history tab's clear button: it reports the click to DataCollector, then
 * opens a confirm dialog with the fragment's clear message and a clear label, and clearHistory
 * runs only on a yes.
 */
package com.zaltatro.android.mymusic.playlist;

import android.view.View;

import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.popdialogs.ConfirmDialog;

class HistoryBaseFragment$1 implements View.OnClickListener {
    final /* synthetic */ HistoryBaseFragment this$0;

    HistoryBaseFragment$1(HistoryBaseFragment historyBaseFragment) {
        this.this$0 = historyBaseFragment;
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from the click report is swallowed, so a reporting failure never stops the
        // dialog from opening.
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable th) {
        }
        onClearClick(v);
    }

    /**
     * showClearDialog calls this directly and skips the report; the message stays null unless the
     * tab overrides getClearMessage, getClearDialogMessage or getClearHint.
     */
    public void onClearClick(View v) {
        ConfirmDialog clearDialog = new ConfirmDialog(this.this$0.getContext());
        clearDialog.setMessage(this.this$0.getClearMessage());
        clearDialog.setTitleVisible(false);
        clearDialog.setPositiveHint("清空");
        clearDialog.setOnDialogClickListener(new HistoryBaseFragment$1$1(this));
        clearDialog.show();
    }
}
