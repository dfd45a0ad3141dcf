/*
 * Static helpers that open video pages from a fragment: the discover list, or playback of one MV
 * described by a JSON object, plus a JSON parse that returns null on failure.
 */
package com.zaltatro.android.app.radio;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.common.base.AbsFrameworkFragment;

import org.json.JSONObject;

public class MvNavigator {

    /** Opens the video page to find MVs (the list's "discover" button); fromFavorite: from the favourites. */
    public static void openDiscover(AbsFrameworkFragment from, boolean fromFavorite) {
        com.zaltatro.android.app.NavigationUtils.startMoreVideos(from);
    }

    public static void openMv(AbsFrameworkFragment from, JSONObject params) {
        if (params == null) return;
        // optString yields an empty string for a missing key, so a missing "MVhash" makes the call
        // do nothing.
        String hash = params.optString("MVhash");
        String title = params.optString("MVname");

        if (!TextUtils.isEmpty(hash)) {
            MV mv = new MV("");
            mv.setMvName(title);
            mv.setMvHash(hash);
            MvPlayHelper mvService = new MvPlayHelper(from);
            mvService.play(mv, 0);

        }
    }

    public static JSONObject parseJson(Object json) {
        if (json != null) {
            try {
                // Any parse error is printed and falls through to null, the same result as null
                // input.
                return new JSONObject(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
