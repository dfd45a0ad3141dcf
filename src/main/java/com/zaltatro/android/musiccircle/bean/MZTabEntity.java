package com.zaltatro.android.musiccircle.bean;

/** The tabs the dynamics feed offers. Carried by DynamicInfoEntity. */
public class MZTabEntity {

    /** A tab's title as a tab row shows it; icon and selectedIcon, when given, are the tab's pictures (none here). */
    public static CharSequence createTab(String title, String icon, String selectedIcon) {
        return title == null ? "" : title;
    }

    /** A tab's title with its count (a dynamic's likes) after it, once there is one. */
    public static CharSequence createTab(String title, String icon, String selectedIcon, int count) {
        return count > 0 ? createTab(title, icon, selectedIcon) + " " + count : createTab(title, icon, selectedIcon);
    }
}
