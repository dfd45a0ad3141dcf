/*
 * Contract for one share target: its icon, label and type id, the share action, and
 * activity-result forwarding.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.content.Intent;
import android.os.Bundle;

public interface ShareItem {

    int getIconRes();

    String getLabel();

    int getShareType();

    void share(Bundle params);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
