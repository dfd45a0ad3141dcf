package com.zaltatro.framework.musicfees.listen.part;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/**
 * Tells the user how much of a song may be heard: all of it, or only its listen part (the trial)
 * when the song's fees hold the rest back.
 */
public class ListenPartTask<T extends DelegateFragment> {
    private final T page;
    private final MusicFeesDelegate delegate;
    private final KGSong song;

    public ListenPartTask(T page, MusicFeesDelegate delegate, KGSong song) {
        this.page = page;
        this.delegate = delegate;
        this.song = song;
    }

    /** promptType names the page's listen prompt (5: the personal FM). */
    public void execute(int promptType) {
        boolean whole = delegate == null || delegate.canPlay(new com.zaltatro.framework.service.entity.KGMusicWrapper(song.toKGMusic(), "", song.getFilePath()));
        if (page.getActivity() != null) {
            ToastUtils.show(page.getActivity(), whole ? "这首歌可以完整收听" : "当前仅可试听片段，购买后可听完整版");
        }
        ListenPartFlags.fromPersonalFm = false;
    }
}
