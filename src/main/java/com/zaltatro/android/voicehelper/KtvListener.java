package com.zaltatro.android.voicehelper;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.json.JSONObject;

/**
 * A voice command understood from a third-party voice assistant: its intent (play, pause, next,
 * previous) and keyword, or the error that stopped it. Its handler runs the command on the app.
 */
public class KtvListener {
    /** The command ran. */
    public static final int RESULT_DONE = 0;
    /** The app has no such command (the same code as an unknown api). */
    public static final int RESULT_UNSUPPORTED = 3;

    public interface ResultHandler {
        int handle(Activity activity);
    }

    private final String intent;
    private final String keyword;
    private final String errorMessage;

    public KtvListener(String intent, String keyword, String errorMessage) {
        this.intent = intent;
        this.keyword = keyword;
        this.errorMessage = errorMessage;
    }

    /** Reads {"intent": .., "keyword": ..} (also "action"/"song"); null when the text is no JSON. */
    public static KtvListener fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String intent = object.optString("intent", object.optString("action"));
            String keyword = object.optString("keyword", object.optString("song"));
            return new KtvListener(intent, keyword, null);
        } catch (Exception e) {
            return null;
        }
    }

    public String getIntent() {
        return intent;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The playback command of this intent, or null when there is none to run. */
    public ResultHandler getResultHandler() {
        if (TextUtils.isEmpty(intent)) {
            return null;
        }
        return new ResultHandler() {
            @Override
            public int handle(Activity activity) {
                switch (intent.toLowerCase()) {
                    case "play":
                        PlaybackServiceUtil.play();
                        return RESULT_DONE;
                    case "pause":
                        PlaybackServiceUtil.pause(10);
                        return RESULT_DONE;
                    case "next":
                        PlaybackServiceUtil.next(143);
                        return RESULT_DONE;
                    case "previous":
                        PlaybackServiceUtil.previous(143);
                        return RESULT_DONE;
                    default:
                        return RESULT_UNSUPPORTED;
                }
            }
        };
    }

    @Override
    public String toString() {
        return "KtvListener{intent=" + intent + ", keyword=" + keyword + ", error=" + errorMessage + "}";
    }
}
