package com.zaltatro.framework.database;

import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicDaoTest {

    /** An online song with neither hash nor mix id has no local copy, though local songs without a mix id are kept. */
    @Test
    public void aSongWithoutHashFindsNoLocalCopy() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        LocalMusic local = new LocalMusic();
        local.setHashValue("abc");
        local.setFileKey("/sdcard/a.mp3");
        assertTrue(LocalMusicDao.insertLocalMusic(local) > 0);

        assertTrue(LocalMusicDao.getSameMusicListInSongs(Collections.singletonList(new KGSong())).isEmpty());
    }
}
