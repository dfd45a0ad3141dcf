package com.zaltatro.android.app.lyrics_video;

import android.net.Uri;
import android.os.Bundle;

import com.zaltatro.framework.share.entity.ShareSong;

import java.util.List;

/**
 * What the lyric-video maker's page asks of its share presenter: the song, the server's effects,
 * the page's state, and the upload and share of the made video on a channel.
 */
public interface ShareVideoActions {
    void loadShareSong(Bundle bundle);

    void fetchResources();

    ShareSong getShareSong();

    void onPageShow();

    void onPageHide();

    void onIdle();

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    /** True when an upload started; a published video is shared again instead. */
    boolean startUpload(String videoName, List<Uri> images, boolean openLocation);

    void setShareChannel(String channel);

    void reset();

    void release();
}
