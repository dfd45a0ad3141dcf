/*
 * Robolectric tests for download bookkeeping: DownloadManagerProgressListener's reaction to file
 * status reports, DownloadHelper listeners, DownloadTraceModel's record line,
 * DownloadTaskManager.deleteTask and DownloadTaskDao's finished count. setUp attaches the common
 * application before each test. Each test then stores tasks with the task helper, makes one call,
 * and reads the outcome back from DownloadTaskDao, a listener or the file system. The count test
 * measures a change from its own starting value, so tasks stored elsewhere do not affect it.
 */
package com.zaltatro.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.database.DownloadTaskDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerProgressListenerTest {

    /**
     * Runs before each test so every test starts with a KGCommonApplication attached to
     * Robolectric's application context.
     */
    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a task with the MV download holder type as its source; path may be null, and song
     * tests overwrite the source with 0 afterwards.
     */
    private static DownloadTask task(String key, long fileId, int state, String path) {
        DownloadTask task = new DownloadTask();
        task.setKey(key);
        task.setFileId(fileId);
        task.setState(state);
        task.setFilePath(path);
        task.setSource(FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue());
        return task;
    }

    /** An MV that finishes downloading marks its task finished and removes the older copy of the same MV. */
    @Test
    public void finishedMvReplacesItsOlderCopy() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The older copy is created as a real empty file so its deletion can be checked; newer.mp4
        // is only a path and is never created.
        File older = new File(dir, "older.mp4");
        assertTrue(older.createNewFile());
        // Two tasks share key mv-1: file id 1 is already finished, and file id 2 is in state 0 and
        // stands for the new download.
        DownloadTaskDao.addDownloadTask(task("mv-1", 1, DownloadTaskDao.STATE_FINISHED, older.getPath()));
        DownloadTaskDao.addDownloadTask(task("mv-1", 2, 0, new File(dir, "newer.mp4").getPath()));

        KGFile file = new KGFile();
        file.setFileId(2);
        file.setFileKey("mv-1");
        file.setFilePath(new File(dir, "newer.mp4").getPath());
        // Reports success for file id 2 under the MV holder type. Afterwards exactly one mv-1 task
        // must remain, with file id 2 and finished, and older.mp4 must be gone.
        new DownloadManagerProgressListener().onFileStatusChanged("mv-1", file,
                new int[]{FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue()},
                FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED, false);

        List<DownloadTask> left = DownloadTaskDao.getDownloadTaskByKey(Collections.singletonList("mv-1"));
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getFileId());
        assertEquals(DownloadTaskDao.STATE_FINISHED, left.get(0).getState());
        assertFalse(older.exists());
    }

    /** A status other than success leaves the task as it was. */
    @Test
    public void unfinishedStatusChangesNothing() throws Exception {
        // A task in state 0 gets a FAILED report; the assertion requires its state to still be 0,
        // so a failure must not move it to any other state.
        DownloadTaskDao.addDownloadTask(task("song-1", 5, 0, null));
        KGFile file = new KGFile();
        file.setFileId(5);
        file.setFileKey("song-1");
        new DownloadManagerProgressListener().onFileStatusChanged("song-1", file,
                new int[]{FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue()},
                FileDownloadState.FILE_DOWNLOAD_STATE_FAILED, false);
        assertEquals(0, DownloadTaskDao.getDownloadTaskByKey("song-1").getState());
    }

    /** A list kept offline hears whether each of its songs finished downloading. */
    @Test
    public void offlineListHearsHowItsSongsEnded() throws Exception {
        // Each finished report appends hash=success; so the order and number of onDownloadFinished
        // calls can be checked in one string.
        final StringBuilder heard = new StringBuilder();
        DownloadHelper.Listener listener = new DownloadHelper.Listener() {
            @Override
            public void onDownloading(String hashValue) {
            }

            @Override
            public void onDownloadFinished(String hashValue, boolean success) {
                heard.append(hashValue).append('=').append(success).append(';');
            }
        };
        // DownloadHelper is a shared singleton, so the listener is added only for the three
        // reports and removed straight after them.
        DownloadHelper.getInstance().addListener(listener);
        int[] songHolder = {FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue()};
        KGFile ok = new KGFile();
        ok.setFileId(21);
        ok.setHash("h-ok");
        KGFile failed = new KGFile();
        failed.setFileId(22);
        failed.setHash("h-bad");
        DownloadManagerProgressListener progress = new DownloadManagerProgressListener();
        // SUCCEEDED must give h-ok=true and FAILED h-bad=false; the DOWNLOADING report must add
        // nothing, which is why the expected string has two entries.
        progress.onFileStatusChanged("k1", ok, songHolder, FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED, false);
        progress.onFileStatusChanged("k2", failed, songHolder, FileDownloadState.FILE_DOWNLOAD_STATE_FAILED, false);
        progress.onFileStatusChanged("k3", failed, songHolder, FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING, false);
        DownloadHelper.getInstance().removeListener(listener);
        assertEquals("h-ok=true;h-bad=false;", heard.toString());
    }

    /** The download trace sends the fields the page set, with its status, and none it left unset. */
    @Test
    public void downloadTraceSendsWhatThePageSet() {
        DownloadTraceModel model = new DownloadTraceModel();
        model.setSource("single");
        model.setCount(3);
        model.setStatus(0);
        // The line must start with the set fields in the order source, count, status, each as
        // key=value joined by &, and must leave out listId because it was never set.
        String line = model.recordLine();
        assertNotNull(line);
        assertTrue(line, line.startsWith("source=single&count=3&status=0&"));
        assertFalse(line, line.contains("listId"));
    }

    /** A song taken out of a list that downloads itself loses its unfinished task; other songs keep theirs. */
    @Test
    public void removedSongLosesItsUnfinishedTask() {
        // s-1 carries song id 77; s-2 carries no song id but hash ABC.
        DownloadTask song = task("s-1", 11, 0, null);
        song.setSource(0);
        song.setSongId(77);
        DownloadTaskDao.addDownloadTask(song);
        DownloadTask other = task("s-2", 12, 0, null);
        other.setSource(0);
        other.setHash("ABC");
        DownloadTaskDao.addDownloadTask(other);

        // The first call, with song id 77 and a hash matching no task, must remove only s-1; the
        // second, with id 0 and hash abc, must remove s-2.
        DownloadTaskManager.getInstance().deleteTask(77, "zzz", 1);
        assertNull(DownloadTaskDao.getDownloadTaskByKey("s-1"));
        assertNotNull(DownloadTaskDao.getDownloadTaskByKey("s-2"));
        DownloadTaskManager.getInstance().deleteTask(0, "abc", 1);
        assertNull(DownloadTaskDao.getDownloadTaskByKey("s-2"));
    }

    /** The download page's count takes finished tasks of its type only. */
    @Test
    public void downloadedCountTakesFinishedTasksOnly() {
        // The count for type 2 is read first, then one finished and one unfinished task are added;
        // the helper's tasks must count under type 2, and only the finished one may raise the
        // count by 1.
        int before = DownloadTaskDao.getDownloadedMusicCount(2);
        DownloadTaskDao.addDownloadTask(task("c-1", 11, DownloadTaskDao.STATE_FINISHED, null));
        DownloadTaskDao.addDownloadTask(task("c-2", 12, 0, null));
        assertEquals(before + 1, DownloadTaskDao.getDownloadedMusicCount(2));
    }
}
