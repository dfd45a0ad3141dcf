/*
 * Checks, under Robolectric, a directory scan reached through the binder that ServiceLocator holds
 * under the scanner's name: some files under the folder are stored, one is reported as special,
 * and scanning again adds nothing. The test sets up the common application, starts the remote
 * connector for the support process, writes the files, and only then looks up the binder.
 * Tear-down stops the connector, so each test starts with it stopped.
 */
package com.zaltatro.framework.service.ipc.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SongScannerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Creates the parent folders first, so names with subfolders such as a/b/other.FLAC can be
     * written. The content is written as UTF-8 bytes, so two files given the same text hold the
     * same bytes.
     */
    private File write(String name, String content) throws Exception {
        File file = new File(dir.getRoot(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    @After
    public void tearDown() {
        RemoteConnector.getInstance().stop();
    }

    /** The local music scan, reached the way the support side publishes it: audio files under the folder are stored once each. */
    @Test
    public void scanStoresEachAudioFileOnce() throws Exception {
        // The common application is attached to its base context before the connector starts and
        // before any file is written.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(RemoteConnector.PROCESS_SUPPORT);
        // Five files are written: two mp3 files with the same content, an upper-case FLAC in a
        // nested folder, a text file and a .kgm file. The assertions expect three to be stored and
        // one to be reported as special.
        write("a/song.mp3", "first song");
        File other = write("a/b/other.FLAC", "second song");
        write("a/b/copy.mp3", "first song");
        write("a/notes.txt", "not music");
        write("a/locked.kgm", "protected song");

        SongScannerService scanner = SongScannerService.SongScannerStub
                .asInterface(ServiceLocator.getBinder("@2:@jit:SongScanner"));
        String root = dir.getRoot().getPath();
        // Both scans pass the same four false flags over the same root, so the second scan differs
        // only in running again.
        assertEquals(3, scanner.scanDirectory(root, false, false, false, false));
        assertEquals(SongScanner.STATE_DONE, scanner.getScanState());
        // The last scan time is looked up by the same root string that was scanned.
        assertTrue(scanner.getLastScanTime(root) > 0);
        assertEquals(1, scanner.getSpecialFiles().length);
        // queryState takes the folder and the file name separately, and the upper-case extension
        // is expected to be stored too.
        assertEquals(SongScanner.FILE_STORED, scanner.queryState(other.getParent(), "other.FLAC"));
        assertEquals(3, LocalMusicDao.countLocalKGMusics());
        // Rescanning the unchanged folder reports 0 new files, and the stored count stays at 3, so
        // a repeat scan must not add duplicates.
        assertEquals(0, scanner.scanDirectory(root, false, false, false, false));
        assertEquals(3, LocalMusicDao.countLocalKGMusics());
    }
}
