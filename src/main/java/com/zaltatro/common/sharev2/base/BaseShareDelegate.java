package com.zaltatro.common.sharev2.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.player.manager.Initiator;

/**
 * One share over the page that asked for it: either its channel dialog shows first, or (without one) the
 * share starts at once in {@link #onCreate}.
 */
public abstract class BaseShareDelegate {

    protected Activity activity;
    protected Initiator initiator;

    public void share(Activity activity, Initiator initiator) {
        this.activity = activity;
        this.initiator = initiator;
        PlaylistDialog dialog = needShowDialog() ? getPlaylistDialog() : null;
        if (dialog != null) {
            dialog.show();
        } else {
            onCreate(null);
        }
    }

    public boolean needShowDialog() {
        return true;
    }

    protected abstract PlaylistDialog getPlaylistDialog();

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /** The share is over: the delegate lets go of the page. */
    public void finish() {
        activity = null;
    }
}
