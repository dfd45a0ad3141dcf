package com.zaltatro.android.app.startskinmode;

/**
 * The start's choice of a default skin: whether one was chosen in this start (the guide video
 * clears it when it is skipped).
 */
public class NewSelectDefaultSkinActivity {

    public static boolean isSkinSelected;
}
