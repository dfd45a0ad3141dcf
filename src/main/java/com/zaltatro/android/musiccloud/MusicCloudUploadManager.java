/*
 * Keeps an in-memory queue of upload entries behind one lock and runs it as a state machine over
 * each entry's state (0 waiting, 1 uploading, 2 failed, 3 uploaded, 4 paused). Each public change
 * edits states under the lock; then changed() posts an event and calls next(), which starts the
 * first waiting entry only when none is running. The uploader's callbacks end in finish(), which
 * frees the running slot, records the outcome, asks for the cloud list again once nothing waits,
 * and calls next() again, so the queue moves one upload at a time.
 */
package com.zaltatro.android.musiccloud;

import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.musiccloud.bean.MusicCloudUploadEvent;
import com.zaltatro.android.musiccloud.bean.MusicCloudUploadFile;
import com.zaltatro.android.ugc.UgcUploader;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Uploads local songs to the signed-in user's music cloud, one at a time (the uploader keeps one upload's
 * state), and tells the pages of each change (MusicCloudUploadEvent, MusicCloudProgressEvent). The cloud
 * list is asked again when the queue has run out.
 */
public class MusicCloudUploadManager {
    private static final MusicCloudUploadManager INSTANCE = new MusicCloudUploadManager();

    /**
     * Guarded by this; entries stay in the order they were added, which is also the order next()
     * starts them.
     */
    private final List<MusicCloudUploadFile> files = new ArrayList<>();
    /**
     * The entry handed to the uploader; while it is non-null, next() starts nothing else, and only
     * finish() clears it.
     */
    private MusicCloudUploadFile running;
    /**
     * Ids count up from 1 and are never reused, not even after remove or removeAll.
     */
    private long lastId;

    public static MusicCloudUploadManager getInstance() {
        return INSTANCE;
    }

    synchronized ArrayList<MusicCloudUploadFile> getUploadFiles() {
        // Returns a copy of the list so callers can iterate without the lock; the entries
        // themselves are shared.
        return new ArrayList<>(files);
    }

    /** Queues the songs, each waiting. */
    public void add(List<LocalMusic> songs) {
        synchronized (this) {
            for (LocalMusic song : songs) {
                files.add(new MusicCloudUploadFile(++lastId, song));
            }
        }
        changed();
    }

    /** Every failed or paused upload waits again, and the queue runs. */
    public void startAll() {
        synchronized (this) {
            for (MusicCloudUploadFile file : files) {
                // Only failed (2) and paused (4) entries go back to waiting; uploaded and running
                // entries are left as they are.
                if (file.getUploadState() == 2 || file.getUploadState() == 4) {
                    file.setUploadState(0);
                }
            }
        }
        changed();
    }

    public void start(long uploadId, boolean byUser) {
        synchronized (this) {
            MusicCloudUploadFile file = find(uploadId);
            // Any entry not yet uploaded goes back to waiting, the running one included: its state
            // becomes 0 while its upload goes on, and if that upload fails, finish() leaves it at
            // 0, so next() starts it again.
            if (file != null && file.getUploadState() != 3) {
                file.setUploadState(0);
            }
        }
        changed();
    }

    /** The waiting and running uploads pause; a running one's upload ends on its own, and a failure then stays paused. */
    public void pauseAll(boolean byUser, boolean notify) {
        synchronized (this) {
            for (MusicCloudUploadFile file : files) {
                if (file.getUploadState() == 0 || file.getUploadState() == 1) {
                    file.setUploadState(4);
                }
            }
        }
        changed();
    }

    public void pause(long uploadId, boolean byUser, boolean notify) {
        synchronized (this) {
            MusicCloudUploadFile file = find(uploadId);
            // Same rule as pauseAll, for one entry; an unknown id changes nothing but still posts
            // an event and tries the queue.
            if (file != null && (file.getUploadState() == 0 || file.getUploadState() == 1)) {
                file.setUploadState(4);
            }
        }
        changed();
    }

    public void remove(long uploadId) {
        synchronized (this) {
            // An unknown id removes nothing. A running entry removed here keeps the running slot
            // until its upload ends, and finish() still posts its event.
            files.remove(find(uploadId));
        }
        changed();
    }

    public void removeAll() {
        synchronized (this) {
            // Clears the list but not running, so no new upload starts until the current one's
            // callback reaches finish().
            files.clear();
        }
        changed();
    }

    private MusicCloudUploadFile find(long uploadId) {
        for (MusicCloudUploadFile file : files) {
            if (file.getUploadId() == uploadId) {
                return file;
            }
        }
        return null;
    }

    private void changed() {
        // The change event is posted before advancing, so pages redraw even when next() finds
        // nothing to start.
        EventBus.getDefault().post(new MusicCloudUploadEvent(1, 0));
        next();
    }

    /** Starts the first waiting upload when none runs. */
    private void next() {
        final MusicCloudUploadFile file;
        // Choosing the entry and marking it uploading happen in one locked step, so two callers
        // cannot both start an upload.
        synchronized (this) {
            if (running != null) {
                return;
            }
            file = firstWaiting();
            if (file == null) {
                return;
            }
            running = file;
            file.setUploadState(1);
        }
        LocalMusic song = file.getMusic();
        // Falls back to the file key when there is no file path; a missing path, or one that is
        // not a regular file, fails the entry with -5 at once.
        String path = song.getFilePath() != null ? song.getFilePath() : song.getFileKey();
        File local = path == null ? null : new File(path);
        if (local == null || !local.isFile()) {
            // finish() runs right here and calls next() again, so a run of missing files fails one
            // after another within this same call.
            finish(file, false, -5);
            return;
        }
        UploadTask task = new UploadTask();
        // The MD5 is computed on the calling thread, before the upload is handed to the uploader.
        task.setMd5(Md5Utils.getFileMd5(local));
        task.setFileName(local.getName());
        task.setFileSize(local.length());
        task.setFilePath(local.getPath());
        UgcUploader.startUpload(task, new UgcUploader.UploadListener() {
            @Override
            public void onSuccess(String result, String hash, String token) {
                finish(file, true, 0);
            }

            @Override
            public void onError(ApmError error) {
                finish(file, false, -1);
            }

            @Override
            public void onProgress(int progress) {
                // Written without the lock on a volatile field; the event carries no data, so the
                // progress is only found on the entry.
                file.setProgress(progress);
                EventBus.getDefault().post(new MusicCloudProgressEvent());
            }
        });
    }

    private MusicCloudUploadFile firstWaiting() {
        for (MusicCloudUploadFile file : files) {
            // Only state 0 counts; both callers hold the lock while scanning.
            if (file.getUploadState() == 0) {
                return file;
            }
        }
        return null;
    }

    private void finish(MusicCloudUploadFile file, boolean uploaded, int errorCode) {
        boolean queueDone;
        synchronized (this) {
            running = null;
            if (uploaded) {
                file.setUploadState(3);
            } else if (file.getUploadState() == 1) {
                file.setUploadState(2);
                file.setUploadErrorCode(errorCode);
            }
            // Decided under the lock, so the refresh choice matches the list at this moment.
            queueDone = firstWaiting() == null;
        }
        // Success posts type 1 and failure posts type 2 with the code, even when the entry's state
        // was left paused or waiting.
        EventBus.getDefault().post(uploaded ? new MusicCloudUploadEvent(1, 0) : new MusicCloudUploadEvent(2, errorCode));
        if (queueDone) {
            // The cloud list is refreshed only once nothing waits, so a batch of uploads brings
            // one refresh at its end; MusicCloudManager ignores it unless the signed-in user's
            // list was already loaded.
            MusicCloudManager.getInstance().refresh();
        }
        next();
    }
}
