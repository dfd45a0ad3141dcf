package com.zaltatro.android.voicehelper;

/** Hears how a voice command request ended: understood (success) or not reached / not understood (failed). */
public interface CommentControllerImpl {
    void onRequestSuccess(KtvListener recognizeResult);

    void onRequestFailed(KtvListener recognizeResult);
}
