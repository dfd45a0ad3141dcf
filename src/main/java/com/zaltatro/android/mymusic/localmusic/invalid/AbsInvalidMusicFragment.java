package com.zaltatro.android.mymusic.localmusic.invalid;

import android.os.Environment;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The base of the pages that list songs whose files are gone. The check for such songs runs only
 * while the device's storage is mounted: without it every file would look gone.
 */
public abstract class AbsInvalidMusicFragment extends DelegateFragment {

    public static boolean isCheckEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
