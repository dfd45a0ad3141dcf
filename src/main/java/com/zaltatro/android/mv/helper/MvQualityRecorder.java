package com.zaltatro.android.mv.helper;

import com.zaltatro.common.entity.Quality;

/** Keeps the quality last chosen for an MV download (mv.download.MvQualityRecorder). */
public class MvQualityRecorder {

    public static void record(Quality quality) {
        com.zaltatro.android.mv.download.MvQualityRecorder.save(quality);
    }
}
