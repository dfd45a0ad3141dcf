package com.zaltatro.common.accessibility;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

/**
 * Helps users of a screen reader: when touch exploration is on, the main screen shows once a tip
 * on how to move through its tabs.
 */
public class AccessibilityHelper {
    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();
    private boolean touchExploration;

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    /** Reads whether a screen reader explores the screen by touch now. */
    public void init(Activity activity) {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        touchExploration = manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public boolean shouldShowGuide(Activity activity) {
        return touchExploration && !prefs(activity).getBoolean("accessibilityGuideShown", false);
    }

    public void showGuide(Activity activity) {
        prefs(activity).edit().putBoolean("accessibilityGuideShown", true).apply();
        Toast.makeText(activity, "双指左右滑动可切换页面，双击打开", Toast.LENGTH_LONG).show();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("kg_settings", Context.MODE_PRIVATE);
    }
}
