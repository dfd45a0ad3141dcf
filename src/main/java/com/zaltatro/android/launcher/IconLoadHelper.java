package com.zaltatro.android.launcher;

/** How a shortcut's icon is loaded from the skin's files. */
public class IconLoadHelper {

    /** Which of a shortcut's icon files is read: the primary one, else the alternate one, else the fallback. */
    public static class IconLoadParams {
        public boolean usePrimaryPath;
        public boolean useAlternatePath;
    }
}
