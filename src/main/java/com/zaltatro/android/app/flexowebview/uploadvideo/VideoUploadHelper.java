package com.zaltatro.android.app.flexowebview.uploadvideo;

/** A video upload helper that the web logic keeps; uploads go through UploadVideoHelper. */
public class VideoUploadHelper {
}
