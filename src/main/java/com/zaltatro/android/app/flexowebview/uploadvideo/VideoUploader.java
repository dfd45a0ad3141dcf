package com.zaltatro.android.app.flexowebview.uploadvideo;

/** A video uploader that the web logic keeps; uploads go through UploadVideoHelper. */
public class VideoUploader {
}
