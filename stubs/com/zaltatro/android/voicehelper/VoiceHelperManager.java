/*
 * Stand-in for the voice helper's speech recognition service (a speech SDK that no registry
 * serves). Recognition is not available here: each startRecognize ends at once with an empty
 * RecognizeResultEvent, which the recite page reports as "nothing recognized".
 */
package com.zaltatro.android.voicehelper;

import com.zaltatro.android.voicehelper.api.model.VoiceMeta;
import com.zaltatro.android.voicehelper.view.VoiceHelperListener;

import de.greenrobot.event.EventBus;

public class VoiceHelperManager {

    private static final VoiceHelperManager INSTANCE = new VoiceHelperManager();

    private VoiceHelperListener listener;
    private boolean recognizing;

    public static VoiceHelperManager getInstance() {
        return INSTANCE;
    }

    public void setListener(VoiceHelperListener listener) {
        this.listener = listener;
    }

    public void startRecognize(VoiceMeta meta, int mode, boolean multiRound, Object extra) {
        recognizing = true;
        stop();
        EventBus.getDefault().post(new RecognizeResultEvent("", false));
    }

    public void stop() {
        recognizing = false;
    }

    public void releaseRecorder() {
        stop();
    }

    public void releaseEngine() {
        listener = null;
    }
}
