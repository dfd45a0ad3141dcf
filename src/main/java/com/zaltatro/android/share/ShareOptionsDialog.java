package com.zaltatro.android.share;

import android.app.Activity;

/** The same hint as {@link ShareExtraDialog}, as the mini-game and reading-result panels name it. */
public class ShareOptionsDialog extends ShareExtraDialog {

    public ShareOptionsDialog(Activity activity) {
        super(activity);
    }
}
