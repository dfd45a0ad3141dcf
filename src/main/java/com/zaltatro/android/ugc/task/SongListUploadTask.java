/*
 * Rebuilds a song-list upload task from its task-table row.
 */
package com.zaltatro.android.ugc.task;

import android.content.ContentValues;

import com.google.gson.reflect.TypeToken;
import com.zaltatro.android.ugc.enity.UgcMusic;

import java.util.List;

/** The upload of a list of songs. */
public class SongListUploadTask extends UgcTask<List<UgcMusic>> {

    public SongListUploadTask(ContentValues cv) {
        // The anonymous TypeToken keeps List<UgcMusic>, so Gson builds UgcMusic elements.
        super(UgcTaskType.SongList, cv, new TypeToken<List<UgcMusic>>() { }.getType());
    }
}
