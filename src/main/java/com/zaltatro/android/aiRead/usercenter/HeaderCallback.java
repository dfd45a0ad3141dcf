package com.zaltatro.android.aiRead.usercenter;

/** The page behind a playlist header, told of the taps on its favourite button, cover and play count. */
public interface HeaderCallback {
    void onFavClick();

    void onCoverClick();

    void onPlayCountClick();
}
