package com.zaltatro.android.app.player.download;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;

/** The player page's download of the current song: who asked, the song and the folder to save it in. */
public class DownloadRequest {
    public Initiator initiator;
    public KGMusic music;
    public String savePath;
}
