package com.zaltatro.android.third.api;

import android.os.Bundle;

import com.zaltatro.android.voicehelper.KtvListener;

/** Turns a handled voice command into the answer bundle of KGMusicApiService's callAsync. */
public class CommentController {

    /** code 0 when the command ran, else the handler's code; the command's intent and keyword ride along. */
    public static Bundle buildResultBundle(int result, KtvListener recognizeResult) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", result);
        if (recognizeResult != null) {
            bundle.putString("intent", recognizeResult.getIntent());
            bundle.putString("keyword", recognizeResult.getKeyword());
        }
        return bundle;
    }
}
