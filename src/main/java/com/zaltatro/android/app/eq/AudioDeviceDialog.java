package com.zaltatro.android.app.eq;

import android.app.Dialog;
import android.content.Context;

/** The dialog offered when an audio device connects; its caller sets the content. */
public class AudioDeviceDialog extends Dialog {

    public AudioDeviceDialog(Context context, int theme) {
        super(context, theme);
    }
}
