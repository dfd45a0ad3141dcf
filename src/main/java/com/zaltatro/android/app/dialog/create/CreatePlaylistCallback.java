package com.zaltatro.android.app.dialog.create;

/** Told when a new playlist has been made. */
public interface CreatePlaylistCallback {

    void onCreated();
}
