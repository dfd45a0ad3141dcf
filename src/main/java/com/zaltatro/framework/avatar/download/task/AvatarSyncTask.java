package com.zaltatro.framework.avatar.download.task;

import com.zaltatro.framework.avatar.download.param.AvatarSaveParams;
import com.zaltatro.framework.avatar.util.AvatarPathHelper;

/** Downloads an album's cover to the album's saved cover file (see {@link AvatarFetchTask}). */
public class AvatarSyncTask extends AvatarFetchTask {

    public AvatarSyncTask(AvatarSaveParams params, Runnable onDone) {
        super(params, onDone);
    }

    @Override
    protected String targetPath() {
        return AvatarPathHelper.getLocalPath(params.getAlbumId(), params.getAlbumName());
    }
}
