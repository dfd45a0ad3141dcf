package com.zaltatro.framework.scan;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.zaltatro.android.mymusic.localmusic.LocalMusicScanner;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.scan.SongScannerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The scan that the main screen starts stores the music folder's songs in the local music table. */
@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {

    @After
    public void tearDown() {
        RemoteConnector.getInstance().stop();
    }

    /** The support side up, with a song in the device's music folder: the folder. */
    private static File aSongInTheMusicFolder() throws Exception {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(RemoteConnector.PROCESS_SUPPORT);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(music, "song.mp3"))) {
            out.write("a song".getBytes("UTF-8"));
        }
        return music;
    }

    /** The main screen's scan reaches the support side's scanner, which stores the music folder's songs. */
    @Test
    public void startScanStoresTheMusicFolderSongs() throws Exception {
        File music = aSongInTheMusicFolder();

        ScanManager.getInstance().startScan();

        SongScannerService scanner = SongScannerService.SongScannerStub
                .asInterface(ServiceLocator.getBinder("@2:@jit:SongScanner"));
        for (int i = 0; i < 100 && scanner.getLastScanTime(music.getPath()) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, LocalMusicDao.countLocalKGMusics());
    }

    /** The scan the main screen starts: a song in the music folder lands in the local music table. */
    @Test
    public void initScansTheMusicFolder() throws Exception {
        aSongInTheMusicFolder();

        LocalMusicScanner.init();
        for (int i = 0; i < 100 && LocalMusicDao.countLocalKGMusics() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, LocalMusicDao.countLocalKGMusics());
    }
}
