/*
 * Before each test this sets up the common application, a SupportServer and the RemoteConnector,
 * and tears the server and connector down after. Each test drives the file manager through
 * FileServiceUtil, FileServiceClient and FileManager. EndListener, registered on the download
 * holder type, turns asynchronous state callbacks into a latch the test thread waits on. The
 * download helper bundles registration, starting the job and that wait. The tests check the file
 * on disk, the kept record, job sharing between holders, a paused job, a failure code, and a
 * sign-in reaching the message manager through MsgCenterIpc and EventBus.
 */
package com.zaltatro.common.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import com.zaltatro.common.filemanager.entity.DownloadHolderConstants;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderBuilder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.client.FileServiceClient;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.msgcenter.core.MsgRefreshEvent;
import com.zaltatro.framework.service.ipc.client.msgcenter.MsgCenterIpc;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.IpcServer;
import com.zaltatro.framework.service.ipc.support.SupportServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import server.StubServer;

/** The support side's file manager and message manager, reached the way the fore side calls them. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Kept so stop can shut the same server down; the cast there expects SupportServer.create to
     * return a SupportServer.
     */
    private IpcServer server;

    @Before
    public void start() {
        // Every test downloads or fetches over the network, so the stub server starts first.
        StubServer.start();
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        server = SupportServer.create(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(1);
    }

    @After
    public void stop() {
        ((SupportServer) server).stop();
        // Pairs with start(1) in start, so each test opens and closes its own connection.
        RemoteConnector.getInstance().stop();
    }

    /** Waits for a job of the download holder to end, keeping the info it ended with. */
    static class EndListener extends DownloadListener2.DownloadListenerStub {
        /**
         * Counted down once, on the first success or failure; the tests bound their await on it at
         * ten seconds.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * May be written from the thread that delivers callbacks and is read by the test thread
         * after the latch opens.
         */
        volatile KGDownloadingInfo info;
        /**
         * Set by any progress callback; the success test uses it to prove progress was reported at
         * least once.
         */
        volatile boolean progressed;

        @Override
        public void onProgressChanged(long taskId, KGDownloadingInfo info) {
            progressed = true;
        }

        @Override
        public void onStateChanged(long taskId, KGDownloadingInfo info, int oldState) {
            // Only the two end states count; any other state change passes without touching the
            // latch.
            if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED
                    || info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_FAILED) {
                // info is stored before countDown, so a thread released by await already sees it
                // set.
                this.info = info;
                ended.countDown();
            }
        }
    }

    private EndListener download(String url) throws Exception {
        EndListener listener = new EndListener();
        // Registers before the job is started, so the end callback cannot come before anyone
        // listens.
        FileServiceUtil.registerListener(FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(), listener, true);
        // true starts the job at once; jobMadeWithoutStartWaitsForResume passes false and gets a
        // paused job instead.
        assertNotNull(FileServiceUtil.download(fileOf(url), DownloadHolderConstants.SONG_DOWNLOAD, true));
        // Fails the test if no end state arrives within ten seconds, rather than hanging.
        assertTrue(listener.ended.await(10, TimeUnit.SECONDS));
        return listener;
    }

    private static KGFile fileOf(String url) {
        KGFile file = new KGFile();
        // The hash is derived from the url, so the same url always yields the same hash.
        // sameFileJoinsItsJobAndDeleteRemovesIt relies on this to ask again for a file already
        // downloaded.
        file.setHash("hash-of-" + url.hashCode());
        file.setUrl(url);
        return file;
    }

    /** A song download ends with the file on disk, its listener told and the file kept with its path. */
    @Test
    public void downloadFetchesTheFileAndTellsTheListener() throws Exception {
        EndListener listener = download("http://download.musicapp.example/v1/download/file?name=song.mp3");
        assertEquals(FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED, listener.info.getState());
        assertTrue(listener.progressed);
        File file = new File(listener.info.getFilePath());
        // The file's content must equal, byte for byte, what the server sends for song.mp3.
        assertArrayEquals("ID3 a short song's bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
        KGFile kept = FileServiceUtil.getFile(listener.info.getFileId());
        assertEquals(file.getPath(), kept.getFilePath());
        // Once finished, the job leaves the downloading list and isDownloading turns false.
        assertTrue(FileServiceUtil.getDownloadingInfos(DownloadHolderConstants.SONG_DOWNLOAD).isEmpty());
        assertFalse(FileServiceUtil.isDownloading(kept.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD));
        // The support side's download listener heard it: the pages get the download complete broadcast.
        boolean completed = false;
        // Robolectric records every broadcast the application sent. The loop ORs over all of them,
        // so their order and any other broadcasts don't matter.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // A match needs both the action and a "key" extra equal to the kept file's key.
            completed |= "com.zaltatro.android.action.download_complete".equals(intent.getAction())
                    && kept.getFileKey().equals(intent.getStringExtra("key"));
        }
        assertTrue(completed);
    }

    /**
     * The same file asked for by another holder joins its job, already done; deleting it through the
     * client drops it and its copy on disk.
     */
    @Test
    public void sameFileJoinsItsJobAndDeleteRemovesIt() throws Exception {
        String url = "http://download.musicapp.example/v1/download/file?name=mv.mp4";
        EndListener listener = download(url);
        // Carries the same hash but no url; the asserts below show the request still lands on the
        // finished job.
        KGFile again = new KGFile();
        again.setHash("hash-of-" + url.hashCode());
        // A second holder of the MV download type, distinct from the SONG_DOWNLOAD holder that
        // download uses.
        FileHolder other = FileHolderBuilder.build("mv", FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue());
        assertEquals(listener.info.getJobId(), FileServiceUtil.download(again, other, true).getJobId());
        // download fills the file id into the KGFile it is given, so again now refers to the
        // stored file.
        assertEquals(listener.info.getFileId(), again.getFileId());
        // The existing file now also belongs to the new holder and counts as done, with no second
        // download.
        assertTrue(FileManager.getInstance().isHolderTask(again.getFileId(), other));
        assertTrue(FileManager.getInstance().isDone(again.getFileId()));

        // Removal goes by the file key; afterwards both the copy on disk and the stored record are
        // gone.
        FileServiceClient.removeFile(again.getFileKey(), 1, true, null);
        assertFalse(new File(listener.info.getFilePath()).exists());
        assertNull(FileServiceUtil.getFile(again.getFileId()));
    }

    /** A job made without starting stays paused until the download page resumes it by its job id. */
    @Test
    public void jobMadeWithoutStartWaitsForResume() throws Exception {
        EndListener listener = new EndListener();
        // Registered before the job exists, even though the job only runs once resumed.
        FileServiceUtil.registerListener(FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(), listener, true);
        KGFile file = fileOf("http://download.musicapp.example/v1/download/file?name=song.mp3&paused");
        // false creates the job without starting it; its job id is kept for the resume below.
        KGDownloadJob job = FileServiceUtil.download(file, DownloadHolderConstants.SONG_DOWNLOAD, false);
        assertTrue(FileManager.getInstance().isPaused(file.getFileId()));
        // Paused and waiting are distinct states here: the job is paused and not waiting.
        assertFalse(FileServiceUtil.isWaiting(file.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD));

        FileServiceUtil.resumeDownload(job.getJobId());
        assertTrue(listener.ended.await(10, TimeUnit.SECONDS));
        assertEquals(FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED, listener.info.getState());
        // After success the stored download info for the file key reports finish state 1.
        assertEquals(1, FileServiceUtil.getFileDownloadInfo(file.getFileKey()).getFinishState());
    }

    /** A file the server doesn't hold fails with the reply's code, and its job stays to be tried again. */
    @Test
    public void missingFileReportsFailure() throws Exception {
        EndListener listener = download("http://download.musicapp.example/v1/download/file?name=none.mp3");
        assertEquals(FileDownloadState.FILE_DOWNLOAD_STATE_FAILED, listener.info.getState());
        // The info's status code carries the server's 404 reply.
        assertEquals(404, listener.info.getStatusCode());
        // The failed job is still listed under SONG_DOWNLOAD rather than dropped.
        assertEquals(1, FileServiceUtil.getDownloadingInfos(DownloadHolderConstants.SONG_DOWNLOAD).size());
    }

    /** A user's sign-in reaches the support side's message manager, which has the message pages read again. */
    @Test
    public void signInRefreshesTheMessages() throws InterruptedException {
        RefreshSubscriber subscriber = new RefreshSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // Triggers the login path through the IPC client; the refresh event is expected later
            // on EventBus.
            MsgCenterIpc.onUserLogin();
            // Polls up to 400 times at 25 ms, about ten seconds in all, and leaves early once the
            // subscriber's flag flips.
            for (int i = 0; i < 400 && !subscriber.refreshed; i++) {
                Thread.sleep(25); // the messages are fetched off the caller's thread first
            }
        } finally {
            // Unregistering in finally keeps this subscriber off the default EventBus even if the
            // wait throws.
            EventBus.getDefault().unregister(subscriber);
        }
        assertTrue(subscriber.refreshed);
    }

    /**
     * Public, with a public onEvent taking the event type, because the greenrobot EventBus finds
     * handlers by that method name.
     */
    public static class RefreshSubscriber {
        /**
         * volatile because the test thread polls it while EventBus may deliver the event on
         * another thread.
         */
        volatile boolean refreshed;

        public void onEvent(MsgRefreshEvent event) {
            refreshed = true;
        }
    }
}
