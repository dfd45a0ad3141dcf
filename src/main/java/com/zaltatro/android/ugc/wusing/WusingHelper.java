package com.zaltatro.android.ugc.wusing;

/** Helper of the dance-video (wusing) upload that a web page keeps; the upload itself goes through WuSingUploadHelper. */
public class WusingHelper {
}
