/*
 * Shows a list of songs for adding to a playlist, with an empty or error view and retry, and
 * leaves the actual loading to subclasses. onViewCreated registers with EventBus and with a
 * broadcast receiver for playback, cache and list actions, then builds the views and calls reload;
 * onDestroyView unregisters both. A row tap asks the adapter to toggle that song in the playlist,
 * and the SongItemListener callbacks handle playback and refreshes. checkSongs runs online
 * matching over a song list and calls a runnable once the songs are counted. showStateView
 * switches between the list and the empty view and ends the loading dialog.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.match.NetMusicMatcher;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * FavListDefaultFragment uses the same page id. Subclasses can replace emptyTips; initViews copies
 * it into tipsText, and showStateView writes it again for the non-error empty state.
 */
@PageId(id = 235026943)
public class BaseDefaultMusicFragment extends DelegateFragment implements SongItemListener {
    protected TextView tipsText;//提示文本
    protected View emptyView;//空列表
    protected KGRecyclerView recyclerView;
    /**
     * Default empty-state text. For the error state, showStateView writes the failure text
     * instead, and the empty view's click handler reloads only while that failure text is shown.
     */
    protected String emptyTips = "暂无热门儿歌可选，搜索一下试试？";

    /**
     * Created in initViews; receiver, event and refresh paths check it for null because they can
     * run before the views are built.
     */
    protected OnlineSongAdapter adapter;

    /**
     * Starts hidden; a tap on it always reloads.
     */
    private Button secondTipsButton;

    /**
     * Set to true at the start of every playSongAt call, even when the call returns early; nothing
     * in this class sets it back to false.
     */
    public boolean itemClicked = false;

    /**
     * Kept so onDestroyView can unregister it; it is set to null afterwards so a second
     * onDestroyView skips unregistering.
     */
    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the container's layout params are not applied to the
        // inflated root.
        return inflater.inflate(R.layout.en, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes PlaylistAddParams events to onEventMainThread. onViewCreated registers again each
        // time it runs, so every call must be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        //监听歌曲缓存广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // These actions only change how rows are drawn, for example the play or cache
                // state, so redrawing the existing rows is enough.
                if ("com.zaltatro.android.music.metachanged".equals(action)
                        || "com.zaltatro.android.music.listchanged".equals(action)
                        || "com.zaltatro.android.action.download_complete".equals(action)
                        || "com.zaltatro.android.action.cache_complete".equals(action)
                        || "com.zaltatro.android.clear_song_cache".equals(action)) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if ("com.zaltatro.android.music.music_hash_updated".equals(action)) {
                    //当前页为“最近”列表页
                    if (BaseDefaultMusicFragment.this instanceof RecentListDefaultFragment) {
                        reload();
                    }
                }
            }
        };

        // Every action handled in onReceive must be added here, because an action missing from the
        // filter never reaches the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.action.download_complete");
        filter.addAction("com.zaltatro.android.action.cache_complete");
        filter.addAction("com.zaltatro.android.clear_song_cache");
        filter.addAction("com.zaltatro.android.music.metachanged");
        filter.addAction("com.zaltatro.android.music.listchanged");
        filter.addAction("com.zaltatro.android.music.music_hash_updated");
        BroadcastHelper.registerReceiver(receiver, filter);


        // initViews must run before reload, because reload uses emptyView and adapter, which are
        // null until initViews assigns them.
        initViews();
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            BroadcastHelper.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void initViews() {
        emptyView = findViewById(R.id.bic);
        tipsText = (TextView) findViewById(com.zaltatro.common.R.id.tv_tips);
        tipsText.setText(emptyTips);
        // The click handler reloads only when the tips text contains the failure phrase that
        // showStateView sets for errors; taps on a plain empty list do nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                if (tipsText.getText().toString().contains("加载失败")) {
                    reload();
                }
            }

            @Override
            public void onClick(View view) {
                // Tracking errors are swallowed so that a failure in analytics never stops the
                // click from being handled.
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {
                }
                handleClick(view);

            }
        });

        secondTipsButton = (Button) findViewById(com.zaltatro.common.R.id.tv_second_tips);
        secondTipsButton.setVisibility(View.GONE);
        secondTipsButton.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {

                reload();
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {
                }
                handleClick(view);

            }
        });

        // Passing this as the action listener lets the adapter call back into this fragment's
        // SongItemListener methods, such as playSongAt and refreshList.
        adapter = new OnlineSongAdapter(this, getClass().getName());
        adapter.setActionListener(this);
        recyclerView = (KGRecyclerView) findViewById(R.id.ezf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any change in scroll state hides the soft keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DisplayUtils.hideSoftInput(getActivity());
            }
        });
        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().trackItemClick(parent, view, position, id);
                } catch (Throwable ignored) {
                }
                this.handleItemClick(parent, view, position, id);

            }

            private void handleItemClick(KGRecyclerView parent, View view, int position, long id) {
                // A row tap only toggles that position's playlist membership; playback goes
                // through playSongAt instead.
                adapter.toggleSongInPlaylist(position);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 重新加载
     */
    protected void reload() {
        // Puts the page into its loading state and starts the subclass's load (loadDefaultList, or
        // its own reload), and showStateView later dismisses the dialog.
        showProgressDialog();
        // Hides any earlier empty or error view while the new load runs.
        emptyView.setVisibility(View.GONE);
        adapter.setStopAnimation(true);
        loadDefaultList();
    }

    /**
     * Called by EventBus on the main thread for each posted PlaylistAddParams, and only redraws
     * the rows.
     */
    public void onEventMainThread(PlaylistAddParams event) {
        if (adapter != null) {
            KGLog.info("dev_addOnlineAdapter", getClass().getName() + " -----> notify");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * item点击播放歌曲
     */
    @Override
    public void playSongAt(int position) {
        itemClicked = true;
        // Does nothing when there is no adapter or when the tapped position is already the
        // adapter's current position.
        if (adapter == null || (position == adapter.getCurrentPosition())) {
            return;
        }
        // The item is cast only when it is a KGSong; otherwise song stays null and the case is
        // logged in debug builds.
        Object musicObj = adapter.getItem(position);
        KGSong song = null;
        if (musicObj instanceof KGSong) {
            song = (KGSong) musicObj;
        } else {
            if (KGLog.DEBUG) {
                KGLog.debug("BLUE", "favAudioListFragment onclick got null item");
            }
        }
        // If the tapped song is already the player's song, the tap toggles it: when it is playing
        // it pauses, the adapter's playing position is cleared to -1 and the playing id becomes 0;
        // when it is paused it resumes, and the position and id are set back.
        if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
            if (PlaybackServiceUtil.isPlaying()) {
                adapter.setPlayingPosition(-1);
                PlaybackServiceUtil.pause(7);
                FavoriteSongManager.getInstance().setPlayingSongId(0L);
            } else {
                adapter.setPlayingPosition(position);
                FavoriteSongManager.getInstance().setPlayingSongId(song.getSongId());
                PlaybackServiceUtil.play();
            }
        } else {

            // A different song replaces the play queue with all of the adapter's songs, starting
            // at the tapped position, and marks that row as playing.
            Initiator initiator = Initiator.create(getPageKey());
            PlaybackServiceUtil.playSongList(getContext(), KGMusic.fromSongs(adapter.getSongs()), position, 0L, initiator, getContext().getMusicFeesDelegate());
            adapter.setPlayingPosition(position);
            FavoriteSongManager.getInstance().setPlayingSongId(song.getSongId());
        }
        // Redraws all rows so the playing indicator follows the new state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 在线匹配歌曲状态，全部完成后执行 runnable
     */
    public void checkSongs(final List<KGMusic> inputMusics, final Runnable runnable) {
        // The counter is a one-element array so the anonymous callbacks can increment it. The
        // runnable runs when the counter reaches inputMusics.size().
        int[] checkCount = {0};
        NetMusicMatcher matcher = NetMusicMatcher.getInstance(AddMusicSearchFragment.class.getName());
        // For null or empty input, or when there is no matcher, the runnable runs at once and
        // nothing is matched.
        if (inputMusics == null || inputMusics.size() == 0 || matcher == null) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        int matchSize = 0;
        for (int i = 0; i < inputMusics.size(); i++) {
            KGMusic music = inputMusics.get(i);
            final KGMusic finalMusic = music;
            // Songs of type 1 and songs without a hash are counted without a match request. For
            // example, with 3 songs where the first has type 1, the counter becomes 1 here and the
            // two match callbacks raise it to 3, which runs the runnable.
            if (music.getMusicType() == 1 || TextUtils.isEmpty(music.getHash())) {
                checkCount[0]++;
                if (checkCount[0] == inputMusics.size()) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                continue;
            }

            String hash = music.getHash();
            // After 51 match requests the runnable runs at once and the loop stops. The songs left
            // unprocessed keep the counter below the list size, so the callbacks that are still
            // pending cannot run the runnable again.
            if (matchSize > 50) {
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            try {
                matcher.match(music.getSongName(), hash, music.getMixId(), music.getAlbumId(),
                        new NetMusicMatcher.MatchCallback() {
                            @Override
                            public void onMatched(NetMusicMatcher netMusicMatcher, boolean matched, String matchedHash) {
                                // A result is recorded only when the callback's hash is this
                                // song's hash: "1" for matched, "0" otherwise, and matched songs
                                // are also saved through KGMusicDao. The counter advances for
                                // every callback, whatever its hash.
                                if (finalMusic.getHash().equals(matchedHash)) {
                                    finalMusic.setMatchResult(matched ? "1" : "0");
                                    if (matched) {
                                        KGMusicDao.updateMatchState(finalMusic.getSongId(), matched);
                                    }

                                }
                                checkCount[0]++;
                                if (checkCount[0] == inputMusics.size()) {
                                    if (runnable != null) {
                                        runnable.run();
                                    }
                                }

                            }
                        });
                matchSize++;
            } catch (OutOfMemoryError e) {
                KGLog.error(e);
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 切换显示的状态视图
     */
    protected void showStateView(View view, boolean isError) {
        // A null view is ignored, and the progress dialog is left as it is.
        if (null == view) {
            return;
        }
        dismissProgressDialog();
        // Hides whichever of the list and the empty view is not the target. A view that is neither
        // of them leaves both hidden.
        if (view != recyclerView) {
            recyclerView.setVisibility(View.GONE);
        }
        if (view != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
        // For example, showStateView(emptyView, true) hides the list, sets the error image and
        // sets the failure text, and that text is what makes a tap on the empty view reload.
        if (view == emptyView) {
            ImageView empty_iv = (ImageView) emptyView.findViewById(R.id.ezg);
            if (isError) {
                empty_iv.setImageResource(R.drawable.dkq);
            } else {
                empty_iv.setImageResource(com.zaltatro.common.R.drawable.empty_icon);
            }
            tipsText.setText(isError ? "加载失败，轻触屏幕重试" : emptyTips);

        }
        view.setVisibility(View.VISIBLE);
    }
}
