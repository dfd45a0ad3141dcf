package com.zaltatro.android.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zaltatro.android.app.player.c.MiniPlayBar;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.ktv.target.KtvErrorAction;
import com.zaltatro.ktv.target.KtvTargetLoader;

/**
 * The "my music" navigation page: the user's playlists (a new one, a cloud sync), the karaoke works
 * entry, and a mini play bar with the song that plays. Its click handlers are the compiler-named
 * classes beside it.
 */
public class NavigationFragment extends DelegateFragment {
    View cloudSyncView;
    Animation syncAnimation;
    int opusNum;
    View myWorkRedPoint;
    /** The works entry asks for a login the first time only. */
    boolean needLogin = true;
    View loadingView;
    View contentView;
    public boolean miniPlayBarClosed;
    private TextView playlistCountView;
    private MiniPlayBar miniPlayBar;
    private int miniPlayBarVisibility = View.GONE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.nav_loading);
        contentView = view.findViewById(R.id.nav_content);
        playlistCountView = (TextView) view.findViewById(R.id.nav_playlist_count);
        cloudSyncView = view.findViewById(R.id.nav_cloud_sync);
        myWorkRedPoint = view.findViewById(R.id.nav_my_work_red_point);
        syncAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cloud_sync_rotate);
        cloudSyncView.setOnClickListener(new NavigationFragment$10(this));
        view.findViewById(R.id.nav_new_playlist).setOnClickListener(new NavigationFragment$13(this));
        view.findViewById(R.id.nav_my_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KtvTargetLoader.load("NavigationFragment").subscribe(new NavigationFragment$27(NavigationFragment.this),
                        new KtvErrorAction());
            }
        });
        miniPlayBar = new MiniPlayBar(this, view.findViewById(R.id.nav_mini_play_bar));
        refreshAfterCloudSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        KGSong song = PlaybackServiceUtil.getCurKGSong();
        if (miniPlayBar != null && song != null && PlaybackServiceUtil.isPlaying()) {
            miniPlayBar.setSongInfo(song.getDisplayName(), song.getImgUrl());
            miniPlayBar.setSongId(song.getMixId());
            miniPlayBar.show();
        }
    }

    /** Shows the user's playlists again (after a sync or a new list), then the content. */
    void refreshAfterCloudSync() {
        int type = EnvironmentHelper.isLogin() ? 2 : 1;
        int count = KGPlayListDao.getPlaylistsByType(type).size();
        playlistCountView.setText(getString(R.string.nav_playlist_count, count));
        runOnUiThread(new NavigationFragment$28(this));
    }

    public void setMiniPlayBarVisibility(int visibility) {
        miniPlayBarVisibility = visibility;
    }

    public int getMiniPlayBarVisibility() {
        return miniPlayBarVisibility;
    }

    /** The user closed the mini play bar: it stays away while this page lives. */
    public void onMiniPlayBarDismissed() {
        miniPlayBar.setSongId(0);
    }
}
