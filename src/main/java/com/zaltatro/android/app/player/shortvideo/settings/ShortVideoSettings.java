package com.zaltatro.android.app.player.shortvideo.settings;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The short-video layer's state on the player page: whether the video playing has a partner
 * recommendation up; and, kept across starts, the contribute entry's state (its animation played
 * once, its page opened once, its guide closed).
 */
public class ShortVideoSettings {

    private static final ShortVideoSettings INSTANCE = new ShortVideoSettings();

    private volatile boolean hasRecommend;

    public static ShortVideoSettings getInstance() {
        return INSTANCE;
    }

    /** The page comes back to its short videos: the recommendation is bound again by the video shown. */
    public void refresh() {
        hasRecommend = false;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    private static final String KEY_CONTRIBUTE_ENABLED = "contribute_entry_enabled";
    private static final String KEY_ANIM_SHOWN = "contribute_anim_shown";
    private static final String KEY_CONTRIBUTE_OPENED = "contribute_opened";
    private static final String KEY_GUIDE_DISMISSED = "contribute_guide_dismissed";

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("short_video_settings", 0);
    }

    public boolean isContributeEntryEnabled() {
        return prefs().getBoolean(KEY_CONTRIBUTE_ENABLED, true);
    }

    /** The contribute entry's show animation has played once. */
    public boolean isAlreadyShowAnim() {
        return prefs().getBoolean(KEY_ANIM_SHOWN, false);
    }

    public void markShowAnim() {
        prefs().edit().putBoolean(KEY_ANIM_SHOWN, true).apply();
    }

    /** The contribute page has been opened once: from then on the panel's guide button offers it. */
    public boolean isAlreadyShowGuide() {
        return prefs().getBoolean(KEY_CONTRIBUTE_OPENED, false);
    }

    /** The contribute page shows its own guide until it has been opened once. */
    public boolean isShowGuide() {
        return !isAlreadyShowGuide();
    }

    public void markContributeOpened() {
        prefs().edit().putBoolean(KEY_CONTRIBUTE_OPENED, true).apply();
    }

    /** The user closed the guide button. */
    public boolean isDismissed() {
        return prefs().getBoolean(KEY_GUIDE_DISMISSED, false);
    }
}
