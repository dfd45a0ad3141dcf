package com.zaltatro.fanxing.diversion;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.Source;

/**
 * Decides whether entering a live room is taken over by a diversion prompt. The prompt is shown
 * by the live module; with none installed no entry is taken over.
 */
public class FxDiversionFilterHelper {

    public static boolean intercept(Context context, long roomId, Source source) {
        return false;
    }
}
