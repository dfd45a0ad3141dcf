/*
 * Rebuilds a one-song upload task from its task-table row, reading the content as UgcMusic.
 */
package com.zaltatro.android.ugc.task;

import android.content.ContentValues;

import com.zaltatro.android.ugc.enity.UgcMusic;

/** The upload of one song. */
public class SingleMusicUploadTask extends UgcTask<UgcMusic> {

    public SingleMusicUploadTask(ContentValues cv) {
        super(UgcTaskType.SingleMusic, cv, UgcMusic.class);
    }
}
