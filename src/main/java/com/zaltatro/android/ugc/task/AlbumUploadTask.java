package com.zaltatro.android.ugc.task;

import android.content.ContentValues;

import com.zaltatro.android.ugc.enity.UgcAlbum;

/** The upload of an album with its songs. */
public class AlbumUploadTask extends UgcTask<UgcAlbum> {

    public AlbumUploadTask(UgcAlbum album) {
        super(UgcTaskType.Album, album);
    }

    public AlbumUploadTask(ContentValues cv) {
        super(UgcTaskType.Album, cv, UgcAlbum.class);
    }
}
