package com.zaltatro.android.app.dialog.confirmdialog;

/**
 * The choices for saving songs into a cloud playlist. A caller fills the options: mode picks how the
 * songs go into the list, style picks the wording (1 for one song, 3 for a whole list).
 */
public class CloudSaveDialog {

    public static class Options {
        public int mode;
        public int style;
    }
}
