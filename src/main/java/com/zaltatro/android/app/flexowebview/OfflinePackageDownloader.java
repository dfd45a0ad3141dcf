package com.zaltatro.android.app.flexowebview;

/** Downloads a web page's offline package when the page asks for it. */
public interface OfflinePackageDownloader {

    void startDownload();
}
