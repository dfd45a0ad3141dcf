/*
 * Stand-in for the ad click service (ads are not rebuilt): a banner ad's click is reported by its
 * caller, and there is no ad landing to open, so a click opens nothing.
 */
package com.zaltatro.android.banner.click;

import android.view.View;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.player.shortvideo.entity.ShortVideoBanner;

public class AdClickHandler {

    public static void handleClick(MediaActivity activity, View view, ShortVideoBanner.DataBean.AdsBean ad) {
    }
}
