package com.zaltatro.android.app.miniapp.api.media;

/** The mini-app's music library calls: how the host's answer to one reaches its caller. */
public class CollectApi {

    /** The answer's "response_data" text on success; failure when the host refused. */
    public interface ResultCallback {
        void onSuccess(String result);

        void onFailure();
    }
}
