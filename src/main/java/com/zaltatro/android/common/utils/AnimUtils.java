package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;

/** The play feedback of PlayAnimUtils under the names the recommendation pages use. */
public class AnimUtils {

    public interface AnimCallback extends PlayAnimUtils.AnimListener {
    }

    /** A tapped row starts playing. */
    public static void animateItemClick(Context context, View view, AnimCallback callback) {
        PlayAnimUtils.playItemAnim(context, view, callback);
    }

    /** A song is queued to play next. */
    public static void animateNextPlay(Context context, View view, AnimCallback callback) {
        PlayAnimUtils.enqueueAnim(context, view, callback);
    }

    /** The whole list starts playing. */
    public static void animatePlayAll(Context context, View view, AnimCallback callback) {
        PlayAnimUtils.playAllAnim(context, view, callback);
    }
}
