package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;

/** Runs a play action once the tapped view's play feedback (PlayAnimUtils) ends. */
public class PlayActionHelper {

    public interface Callback {
        void onAction();
    }

    public static void runWithPlayAnimation(Context context, View view, final Callback callback) {
        PlayAnimUtils.startPlayAnim(context, view, new PlayAnimUtils.AnimListener() {
            @Override
            public void onAnimEnd() {
                callback.onAction();
            }
        });
    }
}
