package com.zaltatro.android.app.video.player.delegate.share;

import android.content.Intent;

/**
 * Receives the result that a share flow hands back through onActivityResult.
 */
public interface ShareResultListener {
    void onShareResult(int requestCode, int resultCode, Intent data);
}
