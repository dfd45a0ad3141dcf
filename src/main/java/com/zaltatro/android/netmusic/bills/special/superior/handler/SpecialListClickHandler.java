/*
 * Handles taps, checks and context-menu actions on the song rows of a playlist detail page,
 * reaching the adapter, list view, ids and page key through the BaseSpecialDetailFragment it
 * wraps. A row tap converts the list position into an adapter index by subtracting header views
 * and skipping the footer. It then pauses or resumes a song that is already current in this
 * playlist, resumes it after a click effect, or starts the whole list from that row on a
 * background thread. Menu actions dispatch on the item id to singing, favourites, playlists,
 * comments, song info, removal, queueing, purchase, sharing, play-next, reading and similar-song
 * features. The two download ids fall through to one shared download block. selectedPositions
 * collects rows queued from the menu until playSelected inserts them.
 */
package com.zaltatro.android.netmusic.bills.special.superior.handler;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListItemEffectHelper;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.playlist.BaseSongAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;
import com.zaltatro.android.netmusic.search.SearchSourceRecorder;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.exception.PlaybackException;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.event.EventReporter;
import com.zaltatro.common.statistics.event.entity.ClickEvent;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.musicfees.feestengtopbar.manager.FeesTopBarManager;
import com.zaltatro.framework.musicfees.ui.action.SongFeeAction;
import com.zaltatro.framework.service.SongKeyHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.MenuClickTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.path.StatisticsBuilder;

import java.util.ArrayList;
import java.util.List;

public class SpecialListClickHandler implements ListDelegate.ListItemCallback {
    private BaseSpecialDetailFragment fragment;
    /**
     * Adapter indices added by the queue menu action. playSelected inserts them and then clears
     * the list, but if the fragment is no longer alive it returns early and the positions stay for
     * the next run.
     */
    public List<Integer> selectedPositions = new ArrayList();

    public SpecialListClickHandler(BaseSpecialDetailFragment baseSpecialDetailFragment) {
        this.fragment = baseSpecialDetailFragment;
    }

    public BaseSpecialDetailFragment getFragment() {
        return this.fragment;
    }

    @Override
    public void onItemChecked(int i) {
        if (this.fragment.getEditModeDelegate().isEditMode()) {
            return;
        }
        this.fragment.getSongAdapter().toggleChecked(i);
    }

    private void playSelected() {
        if (!this.fragment.isAlive()) {
            return;
        }
        for (Integer num : this.selectedPositions) {
            // Each queued index is read as KGMusicForUI and inserted with false as the third
            // argument, where the menu's play action uses true. A PlaybackException on one song is
            // logged and the loop goes on with the rest.
            KGMusicForUI kGMusicForUI = (KGMusicForUI) getAdapter().getItem(num.intValue());
            try {
                PlaybackServiceUtil.insertPlay(getHostActivity().getApplicationContext(), kGMusicForUI, false, Initiator.create(this.fragment.getPageKey()), getHostActivity().getMusicFeesDelegate());
            } catch (PlaybackException e) {
                KGLog.error(e);
            }
        }
        this.selectedPositions.clear();
    }

    @Override
    public void onItemClick(ListView listView, final View view, final int position, long j) {
        // Converts the list position to an adapter index. Example: with 2 header views, position 5
        // becomes 3 and position 1 becomes -1, which is ignored. The footer index is ignored too.
        final int headerViewsCount = position - getFragment().getListDelegate().getListView().getHeaderViewsCount();
        if (headerViewsCount >= 0 && headerViewsCount != getAdapter().getFooterPosition()) {
            final KGMusic kGMusic = (KGMusic) getAdapter().getItem(headerViewsCount);
            if (kGMusic == null) {
                return;
            }
            if (KGLog.DEBUG) {
                KGLog.debug("listItemClick");
            }
            // The list delegate is told which adapter the click came from before any of the three
            // playback branches runs.
            getListDelegate2().setClickedAdapter(getAdapter());
            // Case 1: the stored discovery playlist matches this page's list id and user id, and
            // the player holds the tapped song. The tap only toggles pause and resume, without
            // rebuilding the queue.
            if (isCurrentPlaylist(this.fragment.getSpecialListId(), this.fragment.getSpecialUserId()) && PlaybackServiceUtil.comparePlaySongAndInputSong(kGMusic)) {
                if (PlaybackServiceUtil.isPlaying()) {
                    PlaybackServiceUtil.pause(7);
                } else {
                    PlaybackServiceUtil.play();
                    FeesTopBarManager.getInstance().update(false, kGMusic.getFeeInfo());
                }
                this.fragment.setLastClickPosition(headerViewsCount);
            } else if (this.fragment.getLastClickPosition() == headerViewsCount && PlaybackServiceUtil.comparePlaySongAndInputSong(kGMusic)) {
                // getChildAt takes an index relative to the first visible row. If that child is
                // null, the effect falls back to the view that was passed in.
                View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition());
                View targetView = childAt == null ? view : childAt;
                ListItemEffectHelper.playClickEffect(getHostActivity(), targetView, new ListItemEffectHelper.OnEffectEndListener() {
                    @Override
                    public void onEffectEnd() {
                        PlaybackServiceUtil.play();
                        FeesTopBarManager.getInstance().update(false, kGMusic.getFeeInfo());
                    }
                });
            } else {
                // Case 3: after the effect, the song is marked as click-played and the whole list
                // starts from this row. The last click position is updated at once, not when the
                // effect ends.
                View childAt2 = listView.getChildAt(position - listView.getFirstVisiblePosition());
                View targetView = childAt2 == null ? view : childAt2;
                ListItemEffectHelper.playClickEffect(getHostActivity(), targetView, new ListItemEffectHelper.OnEffectEndListener() {
                    @Override
                    public void onEffectEnd() {
                        kGMusic.setClickPlay(true);
                        SpecialListClickHandler.this.playFromPosition(headerViewsCount, false);
                    }
                });
                this.fragment.setLastClickPosition(headerViewsCount);
            }
            // Set on every valid row tap, whichever branch ran.
            this.fragment.setItemClicked(true);
        }
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem, final int i, final View view) {
        boolean highQuality;
        final KGMusicForUI kGMusicForUI = (KGMusicForUI) getAdapter().getItem(i);
        // The menu trace is reported for every item id, including ids the switch below ignores.
        MenuClickTraceTask.trace(menuItem.getItemId(), this.fragment.getApplicationContext(), getSourcePath());
        final Initiator initiator = Initiator.create(this.fragment.getPageKey());
        switch (menuItem.getItemId()) {
            case R.id.cxv:
                if (YoungModeManager.isYoungModeOn()) {
                    ToastUtils.showWarning(getHostActivity(), "青少年模式下暂不支持哦");
                    return;
                } else if (kGMusicForUI != null) {
                    // Recording starts only when the accompany flag is 1 or the accompany count is
                    // nonzero; otherwise an info toast is shown. Young mode blocks this action
                    // before either check.
                    if (kGMusicForUI.getAccompanyFlag() == 1 || kGMusicForUI.getAccompanyCount() != 0) {
                        KGChildUtil.getInstance().setSingWorkInfo(3, -1, -1, "", -1L, kGMusicForUI.getMixId(), kGMusicForUI.getDisplayName());
                        KtvSongPlayer.getInstance().startRecord(getActivity(), kGMusicForUI.getSingerName(), kGMusicForUI.getTrackName(), kGMusicForUI.getHashValue(), kGMusicForUI.getMixId(), "ktv_ting_yueku_songlist_gorecord", StatisticsBuilder.create().append(getSourcePath()).append("歌单详情页").toString(), kGMusicForUI.getAlbumAudioId());
                        return;
                    }
                    ToastUtils.showInfo(getHostActivity(), "本歌曲无伴奏，去唱歌广场看看别的吧");
                    return;
                } else {
                    return;
                }
            case R.id.cxy:
                FavoriteManager.getInstance().addToFavorite(this.fragment.getPageKey(), kGMusicForUI, "SuperiorSpecialDetailFragment", this.fragment.getContext().getMusicFeesDelegate());
                return;
            case R.id.cy0:
                // The song is also registered with SearchSourceRecorder under this fragment's
                // class name before it is added to a playlist.
                if (kGMusicForUI != null) {
                    KGSong song = kGMusicForUI.toKGSong();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(song);
                    SearchSourceRecorder.getInstance().add(new SearchSourceRecorder.SourceRecord(getFragment().getClass().getName(), KGMusic.fromSongList(arrayList)));
                    KGSystemUtil.addToPlayList(getHostActivity(), initiator, kGMusicForUI, -1L, "SuperiorSpecialDetailFragment", this.fragment.getCloudIdentifySourceName());
                    return;
                }
                return;
            case R.id.cy2:
                CommentHost.openComment(getFragment(), kGMusicForUI.getHashValue(), kGMusicForUI.getFileName(), 3, null, "播放展开栏", KGSong.fromMusic(kGMusicForUI));
                return;
            // These two ids set highQuality to false, and cys sets it to true; all three break to
            // the shared download code after the switch, while every other case returns.
            case R.id.cy4:
            case R.id.cy5:
                highQuality = false;
                break;
            case R.id.cy_:
                SongInfoHelper.showSongInfo(kGMusicForUI, kGMusicForUI.getMixId(), getFragment().getSpecialId(), getFragment(), true);
                return;
            case R.id.cye:
                getAdapter().removeSong(i);
                return;
            case R.id.cyh:
                // The position is stored before the queue effect starts, and playSelected runs
                // when the effect ends. Positions added by several quick taps are all inserted by
                // the first playSelected that runs after them.
                this.selectedPositions.add(Integer.valueOf(i));
                ListItemEffectHelper.playQueueEffect(getHostActivity(), view, new ListItemEffectHelper.OnEffectEndListener() {
                    @Override
                    public void onEffectEnd() {
                        SpecialListClickHandler.this.playSelected();
                    }
                });
                return;
            case R.id.cym:
                KGSong kGSong = KGSong.fromMusic(kGMusicForUI);
                new SongFeeAction<>(getFragment(), getHostActivity().getMusicFeesDelegate(), kGSong).start();
                return;
            case R.id.cyo:
                // Sharing needs the online check to pass and young mode to be off. The source and
                // type strings are fixed values for this page.
                if (!DisplayUtils.checkOnline(getActivity())) {
                    return;
                }
                if (YoungModeManager.isYoungModeOn()) {
                    ToastUtils.showWarning(getHostActivity(), "青少年模式下暂不支持哦");
                    return;
                }
                ShareSong shareSong = ShareSong.from(kGMusicForUI, getFragment().getCollectionId(), this.fragment.getShareSource());
                shareSong.shareSource = "14";
                shareSong.shareType = "1";
                ShareUtils.shareSong(getHostActivity(), initiator, shareSong);
                return;
            case com.zaltatro.common.R.id.pop_rightmenu_play:
                try {
                    PlaybackServiceUtil.insertPlay(getHostActivity().getApplicationContext(), kGMusicForUI, true, initiator, getHostActivity().getMusicFeesDelegate());
                    return;
                } catch (PlaybackException e) {
                    KGLog.error(e);
                    return;
                }
            case com.zaltatro.common.R.id.pop_rightmenu_read:
                if (YoungModeManager.isYoungModeOn()) {
                    ToastUtils.showWarning(getHostActivity(), "青少年模式下暂不支持哦");
                    return;
                } else if (kGMusicForUI != null) {
                    KtvSongPlayer.getInstance().startRead(kGMusicForUI.getMixId(), kGMusicForUI.getHashValue(), kGMusicForUI.getSingerName(), kGMusicForUI.getTrackName(), kGMusicForUI.getDisplayName(), kGMusicForUI.getAlbumAudioId());
                    return;
                } else {
                    return;
                }
            case com.zaltatro.common.R.id.pop_rightmenu_similar:
                KGSystemUtil.searchSimilarSong(kGMusicForUI, getFragment(), getSourcePath());
                return;
            case R.id.cys:
                highQuality = true;
                break;
            default:
                return;
        }
        // Reached only from the download ids. A null item skips the whole download. Otherwise the
        // download source is set, a single-song trace model is built and stored on the fragment, a
        // click event is reported, and the fragment's downloadMusicWithSelector does the work with
        // the quality flag chosen above.
        KGMusic kGMusic = (KGMusic) getAdapter().getItem(i);
        if (kGMusic != null) {
            kGMusic.setDownloadSource(10008);
            final String resolvePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
            final DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
            downloadTraceModel.setType(DownloadTraceTask.DownloadType.Single);
            downloadTraceModel.setSource("单曲");
            downloadTraceModel.setTraceFrom("下载弹窗");
            downloadTraceModel.setSongCount(1);
            downloadTraceModel.setChargeInfo(kGMusic.getChargeInfo());
            EventReporter.report(new ClickEvent(StatEventRegistry.SONG_DOWNLOAD_CLICK).addParam("fo", getSourcePath()).addParam("ivar1", String.valueOf(this.fragment.getSpecialId())).addParam("svar1", this.fragment.getSpecialName()).addParam("svar2", "单曲").addParam("hash", kGMusic.getHashValue()).addParam("mixsongid", String.valueOf(kGMusic.getMixId())));
            BaseSpecialDetailFragment baseSpecialDetailFragment = this.fragment;
            if (baseSpecialDetailFragment != null) {
                baseSpecialDetailFragment.setDownloadTraceModel(downloadTraceModel);
            }
            downloadMusic(kGMusic, resolvePath, highQuality, downloadTraceModel);
        }
    }

    @Override
    public boolean isItemUnavailable(int i) {
        int headerViewsCount = i - getListDelegate2().getListView().getHeaderViewsCount();
        if (headerViewsCount < 0) {
            return false;
        }
        if (headerViewsCount == getAdapter().getFooterPosition()) {
            return true;
        }
        KGMusicForUI kGMusicForUI = (KGMusicForUI) getAdapter().getItem(headerViewsCount);
        return kGMusicForUI == null || !kGMusicForUI.isPlayable();
    }

    public ListDelegate getListDelegate2() {
        return this.fragment.getListDelegate();
    }

    public Activity getActivity() {
        return this.fragment.getActivity();
    }

    public String getSourcePath() {
        return this.fragment.getSourcePath();
    }

    public AbsBaseActivity getHostActivity() {
        return (AbsBaseActivity) this.fragment.getContext();
    }

    private void downloadMusic(KGMusic kGMusic, String str, boolean z, DownloadTraceModel downloadTraceModel) {
        this.fragment.downloadMusicWithSelector(kGMusic, str, z, downloadTraceModel);
    }

    public BaseSongAdapter getAdapter() {
        return this.fragment.getSongAdapter();
    }

    // True when the stored discovery playlist is this special list.
    private boolean isCurrentPlaylist(int listId, long userId) {
        int currentDiscoveryPlayListId = AppSettings.getInstance().getCurrentDiscoveryPlayListId();
        long currentDiscoveryPlayListUserId = AppSettings.getInstance().getCurrentDiscoveryPlayListUserId();
        return currentDiscoveryPlayListId == listId && currentDiscoveryPlayListUserId == userId;
    }

    private void playFromPosition(final int i, final boolean fromUser) {
        // Runs on BackgroundExecutor. A failure to register the trace key for the tapped song's
        // hash is logged and does not stop playback.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PlaybackTraceTask.registerKey(SongKeyHelper.buildKey((new KGMusic[]{(KGMusic) SpecialListClickHandler.this.getAdapter().getItem(i)})[0].getHashValue(), "", 1));
                } catch (Exception e) {
                    KGLog.error(e);
                }
                // A copy of the adapter's song list is handed to the player. The copy is shallow,
                // so setting playSource and the list source changes the same song objects the
                // adapter holds.
                List songs = new ArrayList<>(SpecialListClickHandler.this.getAdapter().getSongs());
                // Storing this list id and user id as the current discovery playlist is what lets
                // case 1 of onItemClick recognise the list on a later tap.
                AppSettings.getInstance().setCurrentDiscoveryPlayList(SpecialListClickHandler.this.fragment.getSpecialListId(), SpecialListClickHandler.this.fragment.getSpecialUserId());
                for (KGMusicForUI kGMusicForUI : (List<KGMusicForUI>) songs) {
                    kGMusicForUI.playSource = 1013;
                    kGMusicForUI.setListSource(SpecialListClickHandler.this.fragment.getSpecialName());
                }
                Initiator initiator = Initiator.create(SpecialListClickHandler.this.fragment.getPageKey()).setPath(SpecialListClickHandler.this.fragment.getPagePath() + "#");
                // The start index comes from the adapter's getPlayIndex for row i, not from i
                // itself. After playList has been called, the list size is reported back to the
                // fragment.
                PlaybackServiceUtil.playList(SpecialListClickHandler.this.fragment.getApplicationContext(), songs, SpecialListClickHandler.this.getAdapter().getPlayIndex(i), -3L, initiator, SpecialListClickHandler.this.getHostActivity().getMusicFeesDelegate(1), SpecialListClickHandler.this.fragment.getSpecialUserId(), SpecialListClickHandler.this.fragment.getCollectionId(), fromUser);
                SpecialListClickHandler.this.fragment.onPlayListSize(songs.size());
            }
        });
    }
}
