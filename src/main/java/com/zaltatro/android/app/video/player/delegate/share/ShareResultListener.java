package com.zaltatro.android.app.video.player.delegate.share;

import android.content.Intent;

/**
 * A share provider that receives the result a share flow hands back through onActivityResult, and
 * passes it on to its share items.
 */
public interface ShareResultListener extends ShareProvider {

    default void onShareResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
