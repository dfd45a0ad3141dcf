/*
 * Sends an AlbumUploadTask through a Parcel and reads it back through the base UgcTask.CREATOR.
 * The test checks that the copy is still an album task and that its ContentValues row carries the
 * album type, the old server id and the album's name.
 */
package com.zaltatro.android.ugc.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Parcel;

import com.zaltatro.android.ugc.enity.UgcAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UgcTaskTest {

    /** An album upload task crosses to the playback service and comes back as an album task with its album. */
    @Test
    public void albumTaskCrossesAParcel() {
        UgcAlbum album = new UgcAlbum();
        album.setName("my album");
        AlbumUploadTask task = new AlbumUploadTask(album);
        task.setOldId(42);

        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        // The base class's CREATOR does the read, so the instanceof check below shows that the
        // parcel carries enough to rebuild the subtype.
        UgcTask back = UgcTask.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(back instanceof AlbumUploadTask);
        ContentValues row = back.toContentValues();
        assertEquals(Integer.valueOf(UgcTaskType.Album.getValue()), row.getAsInteger("type"));
        assertEquals(Long.valueOf(42), row.getAsLong("old_server_id"));
        assertTrue(row.getAsString("content").contains("my album"));
    }
}
