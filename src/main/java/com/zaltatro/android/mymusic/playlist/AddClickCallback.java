package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.utils.ViewAnimUtils;

/** Once a row's add animation ends, the rows tapped so far are added to the play queue (the adapter's message 1). */
class AddClickCallback implements ViewAnimUtils.Callback {
    private final AddClickListener listener;

    AddClickCallback(AddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd() {
        listener.adapter.playHandler.sendEmptyMessage(1);
    }
}
