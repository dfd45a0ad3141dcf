package com.zaltatro.common.dialog8.playlist;

import android.app.Dialog;
import android.content.Context;

public class PlaylistDialog extends Dialog {
    public PlaylistDialog(Context context) {
        super(context);
    }

    public PlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
