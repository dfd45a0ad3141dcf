package com.zaltatro.android.musiccircle.adapter;

import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;

/** What a dynamics adapter reports to the page that holds it: its list's state, and taps on a dynamic's video. */
public class DynamicAdapterCallbacks {

    public interface ListCallback {
        void onShowChanged(boolean isPlaying);

        ListView getListView();

        <T extends CommentEntityWithMusicInfo> void onCommentInfo(T info);
    }

    public interface VideoCallback {
        void onPlayStart();

        /** A dynamic's video was tapped; mediaLayout is the row's media box, where the video is to play. */
        void onVideoClick(VideoBean bean, View mediaLayout, int position);

        void onPlayStop();
    }
}
