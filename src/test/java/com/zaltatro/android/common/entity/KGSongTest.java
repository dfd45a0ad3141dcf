/*
 * Round-trips a KGSong through a Parcel, then through toKGMusic and back with toKGSong. It checks
 * that the hash, mix id, display name, album id, source and privilege survive both conversions.
 */
package com.zaltatro.android.common.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KGSongTest {

    /** A song crosses the playback service's binder as a parcel and as the music the tables store. */
    @Test
    public void songKeepsItsTrackThroughAParcelAndTheMusicItConvertsTo() {
        KGSong song = new KGSong("每日推荐");
        song.setHashValue("a1b2");
        song.setMixId(42L);
        song.setDisplayName("小星星 - 儿歌");
        song.setAlbumId(7L);
        // Of the three privilege values given, getPrivilege later returns the first, 8.
        song.setPrivileges(8, 10, 0);

        Parcel parcel = Parcel.obtain();
        song.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end, so it is rewound to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        KGSong copy = KGSong.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        KGSong back = copy.toKGMusic().toKGSong();
        assertEquals("a1b2", back.getHashValue());
        assertEquals(42L, back.getMixId());
        assertEquals("小星星 - 儿歌", back.getDisplayName());
        assertEquals(7L, back.getAlbumId());
        assertEquals("每日推荐", back.getSource());
        assertEquals(8, back.getPrivilege());
        // KGMusic returns the album id as text, so the long 7 comes back as "7".
        assertEquals("7", copy.toKGMusic().getAlbumId());
    }
}
