package com.zaltatro.android.app.player.domain.menu;

import android.net.Uri;

import android.app.Activity;
import com.zaltatro.android.x5.X5WebLauncher;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Opens the photo search of the singer playing now, in the web page. */
public class PhotoSearchLauncher {

    static final String PHOTO_SEARCH_URL = "https://photo.musicapp.example/search";

    public void open(Activity activity) {
        String name = PlaybackServiceUtil.getDisplayName();
        X5WebLauncher.open(activity, "看图",
                PHOTO_SEARCH_URL + "?keyword=" + Uri.encode(name == null ? "" : name), 0);
    }
}
