package com.zaltatro.android.app.eq.audiopolicy;

/**
 * Loading a song's audio policy (whether sound effects may be applied to it) hands the result
 * to a Callback once it is known.
 */
public class AudioPolicyLoader {
    public interface Callback {
        void onLoaded(PolicyEntity entity);
    }
}
