package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A cloud playlist's songs. A skin change marks the open lists to redraw. */
public class MyCloudMusicListFragment extends DelegateFragment {

    private static int skinVersion;
    private int drawnSkinVersion;

    /** Whether an offline list's songs are downloaded at once: unless the account has auto download off. */
    public static boolean isAutoDownload() {
        return !com.zaltatro.common.environment.EnvironmentHelper.isAutoDownloadDisabled();
    }

    public static void notifySkinChanged() {
        skinVersion++;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drawnSkinVersion != skinVersion && getView() != null) {
            getView().invalidate();
        }
        drawnSkinVersion = skinVersion;
    }
}
