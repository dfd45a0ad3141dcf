package com.zaltatro.android.musiccircle.delegate.listener;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.musiccircle.bean.MusicZoneBean;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * A tap on a music circle card (its tag is the card's MusicZoneBean): plays the card's song, or
 * pauses it when it is the one playing, and shows the state on the card's play icon.
 */
public class MusicZoneClickListener implements View.OnClickListener {

    private final ImageView playStateView;
    private final DelegateFragment fragment;
    private final int from;
    private final boolean fromDetail;
    private final int source;

    public MusicZoneClickListener(ImageView playStateView, DelegateFragment fragment, int from, boolean fromDetail, int source) {
        this.playStateView = playStateView;
        this.fragment = fragment;
        this.from = from;
        this.fromDetail = fromDetail;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof MusicZoneBean) || ((MusicZoneBean) v.getTag()).song == null) {
            return;
        }
        KGSong song = ((MusicZoneBean) v.getTag()).song;
        String hash = song.getHashValue();
        if (hash != null && hash.equals(PlaybackServiceUtil.getCurrentHashvalue()) && PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
            playStateView.setImageResource(R.drawable.c3t);
        } else {
            PlaybackServiceUtil.playAll(fragment.getContext(), new KGSong[]{song}, 0, -3L, fragment.getInitiator(), null);
            playStateView.setImageResource(R.drawable.c3s);
        }
    }
}
