/*
 * Runs as the success callback of the delayed playback in CoverClickListener: when the delay
 * emits, it plays the captured item through the adapter and ignores the emitted value.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.android.child.api.ReciteListResponse.DataBean;

import rx.functions.Action1;

class PlayAfterDelayListener implements Action1<Object> {
        final private CoverClickListener coverClickListener;
        final private DataBean item;

        PlayAfterDelayListener(CoverClickListener coverClickListener, DataBean item) {
            this.coverClickListener = coverClickListener;
            this.item = item;
        }

        @Override
        public void call(Object o) {
            coverClickListener.adapter.playRecite(item);
        }
    }
