package com.zaltatro.android.mymusic.localmusic;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicScannerTest {

    @After
    public void tearDown() {
        RemoteConnector.getInstance().stop();
    }

    /** The scan the main screen starts: a song in the music folder lands in the local music table. */
    @Test
    public void initScansTheMusicFolder() throws Exception {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(RemoteConnector.PROCESS_SUPPORT);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(music, "song.mp3"))) {
            out.write("a song".getBytes("UTF-8"));
        }

        LocalMusicScanner.init();
        for (int i = 0; i < 100 && LocalMusicDao.countLocalKGMusics() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, LocalMusicDao.countLocalKGMusics());
    }
}
