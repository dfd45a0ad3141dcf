package com.zaltatro.android.app.personalfm.exclusive.recommendsetting;

/** The recommend settings' pages. */
public class RecommendSettingCallbacks {

    /** A page that lists the user's recommend settings (its data model is bound to it). */
    public interface Listener {
    }
}
