/*
 * Each call stores its ask time in the shared latestRequest field and then runs the catalogue
 * query on the BackgroundExecutor, so the caller never blocks. The worker takes the first album
 * cover. If that is missing or empty, it falls back to the first singer picture. It saves any Url
 * it finds. It posts the Url only if no later call has overwritten latestRequest in the meantime.
 * Query failures are logged, not thrown.
 */
package com.zaltatro.framework.avatar.manager;

import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.avatar.event.display.AvatarEvent;
import com.zaltatro.framework.avatar.protocol.search.AvatarProtocol;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;
import com.zaltatro.framework.avatar.task.AvatarRetryTask;
import com.zaltatro.framework.database.AvatarDao;

import de.greenrobot.event.EventBus;

/**
 * Finds a song's picture on the catalogue (its album cover, else its singer's picture), keeps it
 * (AvatarDao) and posts it as an AvatarEvent. Only the latest ask's answer is posted.
 */
public class AvatarManager {
    private static final AvatarManager INSTANCE = new AvatarManager();
    /**
     * This is the time of the newest ask. It is volatile so that a worker thread sees the value a
     * later call wrote on another thread.
     */
    private volatile long latestRequest;

    public static AvatarManager getInstance() {
        return INSTANCE;
    }

    public void requestAvatar(final String hash, final String singerName, final long mixId, final AvatarRetryTask task) {
        latestRequest = task.getRequestTime();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AvatarResponse response = new AvatarProtocol().request(hash, singerName, mixId);
                    String url = null;
                    if (!response.albumImages.isEmpty()) {
                        url = response.albumImages.get(0).getImageUrl();
                    }
                    if ((url == null || url.isEmpty()) && !response.singerImages.isEmpty()) {
                        url = response.singerImages.get(0).getAvatarUrl();
                    }
                    if (url == null || url.isEmpty()) {
                        return;
                    }
                    AvatarDao.saveAvatar(singerName, hash, mixId, url);
                    // For example, asks made at times 100 and 200 both finish. latestRequest is
                    // then 200, so only the second posts, though both have saved their Url.
                    if (task.getRequestTime() == latestRequest) {
                        EventBus.getDefault().post(new AvatarEvent(url));
                    }
                } catch (Exception e) {
                    KGLog.e(e);
                }
            }
        });
    }
}
