package com.zaltatro.framework.scan;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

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

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {

    @After
    public void tearDown() {
        RemoteConnector.getInstance().stop();
    }

    /** The main screen's scan reaches the support side's scanner, which stores the music folder's songs. */
    @Test
    public void startScanStoresTheMusicFolderSongs() throws Exception {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(RemoteConnector.PROCESS_SUPPORT);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(music, "song.mp3"))) {
            out.write("a song".getBytes("UTF-8"));
        }

        ScanManager.getInstance().startScan();

        SongScannerService scanner = SongScannerService.SongScannerStub
                .asInterface(ServiceLocator.getBinder("@2:@jit:SongScanner"));
        for (int i = 0; i < 100 && scanner.getLastScanTime(music.getPath()) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, LocalMusicDao.countLocalKGMusics());
    }
}
