/*
 * Serves as the error callback for the delayed playback. The error is cast to Throwable and passed
 * to onPlayError, which takes no action, so the item is simply not played.
 */
package com.zaltatro.android.child.recite;

import rx.functions.Action1;

class PlayDelayErrorListener implements Action1 {

        private final CoverClickListener coverClickListener;

        PlayDelayErrorListener(CoverClickListener coverClickListener) {
            this.coverClickListener = coverClickListener;
        }

        @Override
        public void call(Object o) {
            onPlayError((Throwable) o);
        }

        private void onPlayError(Throwable throwable) {
        }
    }
