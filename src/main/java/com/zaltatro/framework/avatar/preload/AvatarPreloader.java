/*
 * Each preload call queues one job on the BackgroundExecutor. The job queries the catalogue for
 * the song, takes the first singer and that singer's first picture, and checks whether the file
 * AvatarUrlBuilder names for them is already on disk. A missing file is downloaded by an
 * AvatarFetchTask, which runs inline on the same worker and is given the listener. A file already
 * there runs the listener at once. With no singer or no picture, the job ends without calling the
 * listener.
 */
package com.zaltatro.framework.avatar.preload;

import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.framework.avatar.data.remote.AvatarQueryClient;
import com.zaltatro.framework.avatar.data.remote.model.AvatarQueryResult;
import com.zaltatro.framework.avatar.download.param.AvatarSaveParams;
import com.zaltatro.framework.avatar.download.task.AvatarFetchTask;
import com.zaltatro.framework.avatar.entity.AvatarSingerInfo;
import com.zaltatro.framework.avatar.helper.AvatarUrlBuilder;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/** Fetches the singer picture of a song about to play (the next in the queue) ahead, off the main thread. */
public class AvatarPreloader {
    private static final AvatarPreloader INSTANCE = new AvatarPreloader();

    public static AvatarPreloader getInstance() {
        return INSTANCE;
    }

    /** fullScreen and onlyWifi name the picture's use; listener, when given, runs once it is there. */
    public void preload(boolean fullScreen, boolean onlyWifi, final Runnable listener, final KGMusicWrapper song) {
        // A null song returns before any work is queued, so the listener is not called.
        if (song == null) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AvatarQueryResult result = new AvatarQueryClient().query(song.getHashValue(), song.getDisplayName(), song.getMixId());
                if (result.singers.isEmpty() || result.singers.get(0).getImages().isEmpty()) {
                    return;
                }
                AvatarSingerInfo singer = result.singers.get(0);
                AvatarSingerInfo.Image image = singer.getImages().get(0);
                // The path comes from the singer id and the hash of the picture Url, so a new Url
                // for the same singer gives a new file name.
                if (!FileHelper.isFileExist(AvatarUrlBuilder.buildPath(singer.getSingerId(), image.url))) {
                    new AvatarFetchTask(new AvatarSaveParams(singer.getSingerId(), singer.getSingerName(), image.url, image.extra),
                            listener).run();
                } else if (listener != null) {
                    listener.run();
                }
            }
        });
    }
}
