package com.zaltatro.android.app.tabting.recommend;

import com.zaltatro.common.preferences.RecTabPreferences;

/** The listen feed's tab guide, shown until the user has switched tabs once. */
public class RecommendGuide {
    public static boolean isGuideEnabled() {
        return RecTabPreferences.isGuideEnabled();
    }
}
