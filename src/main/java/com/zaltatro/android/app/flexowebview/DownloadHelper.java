package com.zaltatro.android.app.flexowebview;

/** The web logic's song download helper (a field it keeps; the downloads go through WebDownloadHelper and the download command). */
public class DownloadHelper {
}
