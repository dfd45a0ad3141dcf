/*
 * Builds a failed upload task through the CommentUploadManager singleton, persists it in the
 * background and waits until the disk cache holds an entry. It then drops the singleton and checks
 * that a fresh instance restores the post together with its task. The cache is named by a hash of
 * the manager's class name and keyed by the user id as text.
 */
package com.zaltatro.android.musiccircle.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DiskCache;
import com.zaltatro.common.utils.HashUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** A user's failed post is kept on disk and, on the next start, restored with its task for a retry. */
@RunWith(RobolectricTestRunner.class)
public class CommentUploadManagerTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        // Clearing the static instance makes the next getInstance build a new manager, in later
        // tests and below as the next start.
        ReflectionHelpers.setStaticField(CommentUploadManager.class, "instance", null);
    }

    @Test
    public void aFailedPostIsRestoredWithItsTaskOnTheNextStart() throws Exception {
        EnvironmentHelper.setUserId(5L);
        CommentUploadManager manager = CommentUploadManager.getInstance();
        CommentUploadManager.UploadTask task = manager.newTask();
        // The id comes from the manager. The last assert expects the restored post's localId to
        // equal it.
        task.taskId = manager.nextTaskId();
        task.content = "My new song";
        DynamicEntity failed = task.buildEntity();
        task.setEntity(failed);
        failed.isUploadingFailed = true; // as the failed upload leaves it
        // The task rides on the entity's tag, and after loading, tag must hold an UploadTask
        // again.
        failed.tag = task;
        ArrayList<DynamicEntity> posts = new ArrayList<>();
        posts.add(failed);
        manager.persistFailedAsync(posts);
        DiskCache disk = DiskCache.get(KGApplication.getContext(), HashUtil.hash(CommentUploadManager.class.getName()));
        // Waits at most 250 rounds of 20 ms, about five seconds, for the background write under
        // key 5, the user id set above. A timeout is not asserted here but shows up in the checks
        // below.
        for (int i = 0; i < 250 && disk.getAsString("5") == null; i++) {
            Thread.sleep(20);
        }

        ReflectionHelpers.setStaticField(CommentUploadManager.class, "instance", null); // the next start
        ArrayList<DynamicEntity> restored = CommentUploadManager.getInstance().loadFailed();
        assertEquals(1, restored.size());
        assertTrue(restored.get(0).isUploadingFailed);
        CommentUploadManager.UploadTask again = (CommentUploadManager.UploadTask) restored.get(0).tag;
        assertEquals("My new song", again.content);
        assertEquals(restored.get(0).localId, again.taskId);
    }
}
