/*
 * Answers the confirm dialog opened by HistoryListFragment's clear listener: a positive click
 * calls clearHistory on that fragment, while negative and option clicks are ignored.
 */
package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;

class HistoryListFragment$11$1 implements DialogClickListener {
    final /* synthetic */ HistoryListFragment$11 this$1;

    HistoryListFragment$11$1(HistoryListFragment$11 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onPositiveClick() {
        this.this$1.this$0.clearHistory();
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onOptionClick(DialogOption dialogOption) {
    }
}
