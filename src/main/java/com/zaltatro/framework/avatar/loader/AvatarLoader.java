package com.zaltatro.framework.avatar.loader;

import com.zaltatro.framework.avatar.manager.AvatarManager;
import com.zaltatro.framework.avatar.task.AvatarRetryTask;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Asks for the picture of the song now playing; the answer comes as an AvatarEvent (through
 * AvatarManager), at once for a picture found before. Nothing is asked while no song is current.
 */
public class AvatarLoader {
    private static final AvatarLoader INSTANCE = new AvatarLoader();

    public static AvatarLoader getInstance() {
        return INSTANCE;
    }

    /** force: ask even when the picture was found before; the tag names the asker (may be null). */
    public void loadAvatar(boolean force, Object tag) {
        KGMusicWrapper song = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (song == null) {
            return;
        }
        String displayName = song.getDisplayName();
        int dash = displayName == null ? -1 : displayName.indexOf(" - ");
        String singer = dash < 0 ? "" : displayName.substring(0, dash);
        com.zaltatro.framework.avatar.entity.AvatarEntity kept = com.zaltatro.framework.database.AvatarDao.queryAvatar(singer, song.getHashValue(), song.getMixId());
        if (!force && kept != null) {
            de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.framework.avatar.event.display.AvatarEvent(kept.getUrl()));
            return;
        }
        AvatarManager.getInstance().requestAvatar(song.getHashValue(), singer, song.getMixId(),
                new AvatarRetryTask(System.currentTimeMillis()));
    }
}
