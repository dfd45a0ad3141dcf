/*
 * Shows one page of PK songs as a child of PkSongSelectFragment and drives preview auto-play for
 * that page. Songs handed in through setSongs reach a SongPageAdapter in onViewCreated. The
 * selected song lives in the host fragment, and both this page and the adapter read and write it
 * there. A Handler runs playback: message 1001 plays the host's selected song 400 ms after the
 * page becomes visible or after startAutoPlay picks a song, and message 1002, sent by
 * notifySongCompleted, moves on to the next playable song. Pausing, hiding the page and song
 * clicks all cancel a pending 1001.
 */
package com.zaltatro.android.child.pk.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.pk.PkSongUtils;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ListUtils;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;

@PageId(id = 377288242)
public class InnerSongPageFragment extends DelegateFragment implements View.OnClickListener {

    /**
     * Null until onViewCreated; clearCurrentSong and startAutoPlay return early while it is null.
     */
    public SongPageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Read once in onViewCreated; a setSongs call after that does not reach the adapter.
     */
    private List<PKSongList.Info> songs;
    private OnSongClickListener listener;
    private PkSongSelectFragment pkFragment;

    /**
     * Message 1001 plays the selection and 1002 chains to the next song; the no-arg Handler uses
     * the Looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // The selection is read when the message fires, not when it was scheduled, so
                    // a change during the 400 ms delay is what plays.
                    playSong(pkFragment.getSelectedSong());
                    break;
                case 1002:
                    playNextSong();
                    break;
                default:
                    break;
            }
        }

    };

    public interface OnSongClickListener {
        void onSongClick(View v, InnerSongPageFragment fragment,
                List<PKSongList.Info> data);
    }

    /**
     * Must be called before onViewCreated, since the adapter constructor and scheduleAutoPlay
     * dereference pkFragment.
     */
    public void setHost(PkSongSelectFragment fragment, OnSongClickListener listener) {
        this.pkFragment = fragment;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qw, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.fpf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SongPageAdapter(pkFragment, this);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged and refreshItem redraw rows in place without
        // change animations.
        recyclerView.setItemAnimator(null);
        adapter.setData(songs);
    }

    public void setSongs(List<PKSongList.Info> songs) {
        this.songs = songs;
    }

    /**
     * 当前页（内层 fragment）变成(/切换) 可见状态时
     *
     * @param isVisibleToUser 可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page cancels only a pending 1001; a queued 1002 is left alone.
        if (isVisibleToUser) {
            scheduleAutoPlay();
        } else {
            cancelDelayPlay();
        }
    }

    /**
     * 安排自动播放（带延迟），取消之前的播放任务
     */
    private void scheduleAutoPlay() {
        if (!pkFragment.isAutoSelect()) {
            if (KGLog.DEBUG) {
                KGLog.d("InnerSongPageFragment", "startDelayPlayTask: 不再自动播放");
            }
            return;
        }
        // Removing before sending keeps at most one pending 1001 and restarts the delay. For
        // example, two calls 100 ms apart play once, 400 ms after the second call.
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, 400);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelDelayPlay();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        cancelDelayPlay();
    }

    /**
     * Only message 1001 is removed; 1002 survives until onDestroyView.
     */
    public void cancelDelayPlay() {
        handler.removeMessages(1001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token clears every pending message and callback, so neither code runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 派发点击事件给监听者
     *
     * @param v 点击的视图
     */
    public void dispatchClick(View v) {
        // Without a listener the click is ignored and any pending play stays scheduled.
        if (listener != null) {
            cancelDelayPlay();
            // Passes the adapter's live item list, not the songs field.
            List<PKSongList.Info> list = adapter.getItems();
            listener.onSongClick(v, this, list);
        }
    }

    /**
     * 重置播放：停掉当前歌，从当前页重新开始自动播放
     */
    public void resetPlayback() {
        // startAutoPlay may still bail out when the host is hidden or paused, in which case
        // playback stays stopped.
        if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
            PlaybackServiceUtil.stopKGSecondPlayer();
        }
        startAutoPlay();
    }

    /**
     * 清除这一页中当前选中的歌曲
     */
    public void clearCurrentSong() {
        if (adapter != null) {
            PKSongList.Info current = pkFragment.getSelectedSong();
            List<PKSongList.Info> items = adapter.getItems();
            // indexOf uses equals; it returns -1 when the selection is null or belongs to another
            // page, and then nothing is stopped or cleared.
            int index = items.indexOf(current);
            if (index != -1) {
                PlaybackServiceUtil.stopKGSecondPlayer();
                pkFragment.setSelectedSong(null);
                // Rebinds only the previously selected row so it drops its highlight now that the
                // host selection is null.
                adapter.refreshItem(current);
            }
        }
    }

    /**
     * 当前正在播放的歌播放完毕，进行链式播放
     */
    public void notifySongCompleted() {
        handler.sendEmptyMessage(1002);
    }

    /**
     * 从某一页的第一首可播放的歌开始播放
     */
    public void startAutoPlay() {
        // Auto-play needs the host resumed and visible; this page's own visibility is not checked
        // here.
        if (!pkFragment.isResumed() || !pkFragment.getUserVisibleHint()) {
            if (KGLog.DEBUG) {
                KGLog.d("InnerSongPageFragment", "onStartAutoPlay: 选歌页已隐藏，不自动播放");
            }
            return;
        }
        if (adapter == null) {
            if (KGLog.DEBUG) {
                KGLog.d("InnerSongPageFragment", "onStartAutoPlay: mAdapter is null");
            }
            return;
        }
        PKSongList.Info foundOne = null;
        List<PKSongList.Info> items = adapter.getItems();
        int itemsSize = items.size();
        // Linear scan for the first playable item. For example, with [A unplayable, B playable,
        // C], B is selected.
        for (int i = 0; i < itemsSize; i++) {
            PKSongList.Info item = items.get(i);
            if (PkSongUtils.checkPlayable(item)) {
                foundOne = item;
                break;
            }
        }
        // foundOne stays null when no item is playable, including an empty list; the selection is
        // then set from pickFirst and nothing is scheduled.
        if (foundOne == null) {
            //列表为空或没有可播放的歌时
            PKSongList.Info info = ListUtils.pickFirst(items);
            pkFragment.setSelectedSong(info);
            adapter.notifyDataSetChanged();
            return;
        }
        // notifyDataSetChanged rebinds every row so the old selection loses its highlight and the
        // new one gains it.
        pkFragment.setSelectedSong(foundOne);
        adapter.notifyDataSetChanged();
        //开始播放
        scheduleAutoPlay();
    }

    /**
     * 直接播放选中的歌曲
     *
     * @param selectedSong PKSongList.Info
     */
    private void playSong(PKSongList.Info selectedSong) {
        // An already playing second player is left running, so a late 1001 does not restart the
        // current preview.
        if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
            return;
        }
        KGMusicWrapper musicWrapper = PkSongUtils.toMusicWrapper(selectedSong);
        // When toMusicWrapper yields null, nothing is paused or played.
        if (musicWrapper != null) {
            PkSongUtils.adjustSecondPlayerVolume();
            if (PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.pause();
            }
            PlaybackServiceUtil.setDataSource(musicWrapper);
            // The second player is started only when it reports that the data source was set.
            if (PlaybackServiceUtil.isKGSecondPlayerSetDataSourceSuccess()) {
                PlaybackServiceUtil.startKGSecondPlayer();
            }
        }
    }

    /**
     * 当前播放的歌播放完毕，播放下一首
     */

    private void playNextSong() {
        // Chaining requires auto-select on and this page both visible and resumed; otherwise the
        // finished song ends the chain.
        if (!pkFragment.isAutoSelect() || !getUserVisibleHint() || !isResumed()) {
            if (KGLog.DEBUG) {
                KGLog.d("InnerSongPageFragment", "onSongPlayCompletion: 不再自动播放");
            }
            return;
        }
        List<PKSongList.Info> items = adapter.getItems();
        PKSongList.Info selectedSong = pkFragment.getSelectedSong();
        int currentSongIndex = items.indexOf(selectedSong);
        if (currentSongIndex < 0 || currentSongIndex > items.size() - 1) {
            if (KGLog.DEBUG) {
                KGLog.d("InnerSongPageFragment", "onSongPlayCompletion: 歌曲索引越界，跳过操作");
            }
            return;
        }
        PKSongList.Info nextSong = null;
        // The search moves forward only and does not wrap. For example, with [A selected, B
        // unplayable, C playable], C plays; with A last, nothing plays.
        for (int i = currentSongIndex + 1, size = items.size(); i < size; i++) {
            PKSongList.Info item = items.get(i);
            if (PkSongUtils.checkPlayable(item)) {
                nextSong = item;
                break;
            }
        }
        // nextSong is null when no song after the selected one is playable, including when the
        // selected song is the last item.
        if (nextSong == null) {
            return;
        }
        pkFragment.setSelectedSong(nextSong);
        adapter.notifyDataSetChanged();
        KGMusicWrapper musicWrapper = PkSongUtils.toMusicWrapper(nextSong);
        if (musicWrapper != null) {
            // Only the data source is swapped here; playSong's volume adjustment and main-player
            // pause are not repeated.
            PlaybackServiceUtil.setDataSource(musicWrapper);
            if (PlaybackServiceUtil.isKGSecondPlayerSetDataSourceSuccess()) {
                PlaybackServiceUtil.startKGSecondPlayer();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The collector runs first and swallows any Throwable, so a failure there cannot block
        // dispatchClick.
        try {
            DataCollector.getInstance().recordClick(v);
        } catch (Throwable ignored) {
        }
        dispatchClick(v);
    }
}
