package com.zaltatro.common.share.model;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the QQ share SDK, which no registry serves: a Qzone share goes as a plain text share
 * of its title and link (see {@link ShareAvailability}).
 */
public class QzoneShare {

    public void init() {
    }

    /** type: the kind of Qzone post (3 a picture); the stand-in shares the title and link as text. */
    public void share(Activity activity, String title, ShareListener listener, String appName, String summary,
                      String imageUrl, String url, int type) {
        ShareAvailability.send(activity, listener, title == null || title.isEmpty() ? url : title + " " + url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
