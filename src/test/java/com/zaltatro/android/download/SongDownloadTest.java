/*
 * End-to-end Robolectric test of a song download. start brings up the stub server, the common
 * application, a SupportServer and the RemoteConnector, and stop shuts the server and the
 * connector down after each test. The test registers a source file with the file manager for a
 * hash, asks for the song with that hash to be downloaded, and starts all download tasks. It then
 * polls DownloadManagerFragment's task list until one task appears and compares the stored file's
 * bytes with the expected content.
 */
package com.zaltatro.android.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.filemanager.entity.DownloadHolderConstants;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A song list's download button, through the file manager, to the file that the download page lists. */
@RunWith(RobolectricTestRunner.class)
public class SongDownloadTest {
    /**
     * Kept so stop can shut down the server that start created.
     */
    private SupportServer server;

    @Before
    public void start() {
        StubServer.start();
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        server = (SupportServer) SupportServer.create(RuntimeEnvironment.getApplication());
        // The connector is started with argument 1 only after SupportServer.create has run.
        RemoteConnector.getInstance().start(1);
    }

    @After
    public void stop() {
        server.stop();
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void downloadedSongIsListedWithItsFile() throws Exception {
        // Nothing in the app turns a song's hash into a url: the file manager is given the song's source.
        KGFile source = new KGFile();
        source.setHash("dl-hash-1");
        source.setUrl("http://download.musicapp.example/v1/download/file?name=song.mp3");
        // The source is registered under hash dl-hash-1 with the SONG_DOWNLOAD holder; the song
        // below uses the same hash.
        FileServiceUtil.download(source, DownloadHolderConstants.SONG_DOWNLOAD, false);

        KGSong song = new KGSong();
        song.setHashValue("dl-hash-1");
        song.setDisplayName("A song");
        // A fresh DelegateFragment is enough to call downloadMusicWithSelector, with target folder
        // /down/ and an empty trace model.
        new DelegateFragment().downloadMusicWithSelector(song, "/down/", false, new DownloadTraceModel());
        PlaybackServiceUtil.startAllDownloadTask(null); // the download page's start-all

        // z() gives the tasks the download page lists; it is polled up to 500 times with a 20 ms
        // sleep (about 10 s), because the download may finish later, and a new fragment is built
        // for each read.
        List<DownloadTask> listed = new DownloadManagerFragment().z();
        for (int i = 0; i < 500 && listed.isEmpty(); i++) {
            Thread.sleep(20);
            listed = new DownloadManagerFragment().z();
        }
        assertEquals(1, listed.size());
        assertEquals("dl-hash-1", listed.get(0).getHash());
        // The listed task's file id leads back through FileServiceUtil to the stored file, whose
        // bytes must equal the expected content exactly.
        File file = new File(FileServiceUtil.getFile(listed.get(0).getFileId()).getFilePath());
        assertArrayEquals("ID3 a short song's bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
    }
}
