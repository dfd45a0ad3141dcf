package com.zaltatro.android.download;

/** Hears the download manager page's tab changes. */
public interface DownloadTabListener {
    void onTabChanged(int position);
}
