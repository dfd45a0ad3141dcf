package com.zaltatro.android.mv.download;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.entity.Quality;

/** Keeps the quality the user last chose for an MV download. */
public class MvQualityRecorder {

    public static void save(Quality quality) {
        if (quality == null) {
            return;
        }
        KGCommonApplication.getContext().getSharedPreferences("mv_download", Context.MODE_PRIVATE)
                .edit().putInt("last_quality", quality.getValue()).apply();
    }
}
