package com.zaltatro.android.app.dialog.playlist;

import android.app.Dialog;
import android.content.Context;

/** The dialog that lists the playlists to add the chosen songs to; the song choice dialog closes it with itself. */
public class PlaylistDialog extends Dialog {

    public PlaylistDialog(Context context) {
        super(context);
    }
}
