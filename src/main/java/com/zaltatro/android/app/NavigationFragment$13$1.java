package com.zaltatro.android.app;

import com.zaltatro.android.app.dialog.create.CreatePlaylistCallback;

/** A new playlist was made from the page: the page shows the lists again. */
class NavigationFragment$13$1 implements CreatePlaylistCallback {
    final NavigationFragment$13 clickListener;

    NavigationFragment$13$1(NavigationFragment$13 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreated() {
        clickListener.fragment.refreshAfterCloudSync();
    }
}
