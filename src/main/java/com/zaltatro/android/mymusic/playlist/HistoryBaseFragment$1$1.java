/*
 * Answers the clear-history confirm dialog opened by HistoryBaseFragment's clear listener: a
 * positive click calls clearHistory on the owning fragment, while negative and option clicks do
 * nothing.
 */
package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;

class HistoryBaseFragment$1$1 implements DialogClickListener {
    final /* synthetic */ HistoryBaseFragment$1 this$1;

    HistoryBaseFragment$1$1(HistoryBaseFragment$1 this$1) {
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
