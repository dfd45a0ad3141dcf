package com.zaltatro.android.app.sleepcountdown;

import android.content.Context;

import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * Shown when the music alarm goes off: its title, its message and one button that closes it.
 */
public class MusicAlarmDialog extends PopDialog {

    public MusicAlarmDialog(Context context) {
        super(context);
        setMessage("音乐闹钟时间到了");
    }

    /** One button only, the positive one; a tap on it closes the dialog. */
    public void setupButtons() {
        setButtonMode(1);
        getPositiveBtn().setOnClickListener(v -> dismiss());
    }
}
