/*
 * Lists the share items for the given type ids and takes activity results for the share flow.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.content.Intent;

import java.util.List;

public interface ShareProvider {

    List<ShareItem> getShareItems(int... types);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
