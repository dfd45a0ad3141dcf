/*
 * Detail page for a singing work, filling in the singing-specific pieces that BaseOpusFragment
 * asks for. It defines three child tabs (comments, likes, and others who sang the same song), and
 * each child is built with this fragment's arguments. It also supplies the request that loads the
 * work by mId. Once data arrives, it attaches report data to the player and loads lyrics by
 * looking for a local file on an IO thread, then searching or downloading on the main thread. The
 * "sing it too" and retry actions start the song player and record sing work info with type 3.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.view.View;

import com.zaltatro.android.app.video.home.dynamic.DynamicReportData;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.KtvScoreHelper;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.adapter.KtvMixAdapter;
import com.zaltatro.android.child.ktv.entity.ChildKtvOpus;
import com.zaltatro.android.child.ktv.entity.ChildSongInfo;
import com.zaltatro.android.lyric.utils.LyricUtils;
import com.zaltatro.android.netmusic.lyric.local.LocalLyricFinder;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.framework.lyric.LyricResult;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * KTV子模块作品详情页
 */
@PageId(id = 769476487)
public class ChildKtvOpusFragment extends BaseOpusFragment {
    /**
     * Fragment tags by child position. The order must match TAG_NAME and the cases in
     * getChildFragment, and the three entries match getChildFragmentCount.
     */
    private final String[] FRAGMENT_TAGS = {"mine_tab_ktv_comment", "mine_tab_ktv_opus_like",
            "mine_tab_ktv_opus_others"};
    /**
     * Tab titles: comments, likes, and who else has sung it.
     */
    private final String[] TAG_NAME = {"评论", "点赞", "谁也唱过"};

    @Override
    KtvMixAdapter createDanmuAdapter() {
        return new KtvMixAdapter();
    }

    @Override
    protected ChildOpusFragment getChildFragment(int position) {
        // Each child receives this fragment's own argument bundle. Position 2 and any other value
        // fall to the default branch, the list of others who sang it.
        switch (position) {
            case 0:
                KtvSongOpusCommentFragment ktvSongOpusCommentFragment = new KtvSongOpusCommentFragment();
                ktvSongOpusCommentFragment.setArguments(getArguments());
                return ktvSongOpusCommentFragment;
            case 1:
                KtvSongOpusLikeListFragment ktvSongOpusLikeListFragment = new KtvSongOpusLikeListFragment();
                ktvSongOpusLikeListFragment.setArguments(getArguments());
                return ktvSongOpusLikeListFragment;
            default:
                KtvSongOpusListFragment ktvSongOpusListFragment = new KtvSongOpusListFragment();
                ktvSongOpusListFragment.setArguments(getArguments());
                return ktvSongOpusListFragment;
        }
    }

    @Override
    protected String getChildTabName(int position) {
        // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return TAG_NAME[position];
    }

    @Override
    protected String getChildFragmentTag(int position) {
        return FRAGMENT_TAGS[position];
    }

    @Override
    protected String getScoreStr(int score) {
        // A viewer other than the author sees the score level with a request for likes. The author
        // sees the level plus the share of children beaten. In both cases the level is coloured
        // orange through an HTML font tag.
        if (mAuthorId != EnvironmentHelper.getUserId()) {
            return "我唱的歌得了评级:" + "<font color=\"#F4820E\"> " + KtvScoreHelper.getScoreLevel(score)
                    + "</font>，请使劲赞我~";
        } else {
            return "我唱的歌得了评级:" + "<font color=\"#F4820E\"> " + KtvScoreHelper.getScoreLevel(score)
                    + "</font>，超过了" + KtvScoreHelper.getBeatRate(score) + "的小朋友";
        }
    }

    @Override
    protected void toRecordPage(final ChildKtvOpus data) {
        // 统计
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                .addParam("ivar1", mLikeId)
                .addParam("svar1", getUserStateStr())
                .addParam("svar2", "我也唱")
                .addParam("source", getBiSource()));
        // Stays -1 unless sing work info is already held; otherwise that info's task id is carried
        // into the new record below.
        int taskId = -1;
        if (KGChildUtil.getInstance().getSingWorkInfo() != null) {
            taskId = KGChildUtil.getInstance().getSingWorkInfo().taskId;
        }
        final String cover = data.song_info.getCover();
        final long songId = data.song_info.song_id;
        final String sourceSongName = data.song_info.song_name;
        final String sourceSinger = data.song_info.album_info.base.author_name;
        final String sourceHash = data.song_info.album_info.audio_info.hash;
        final long audioGroupId = data.song_info.album_info.base.audio_group_id;
        final long audioId = data.song_info.album_info.base.album_audio_id;
        int privilege = 0;
        try {
            privilege = data.song_info.album_info.copyright.qualities.$128.privilege;
        } catch (NullPointerException ignore) {
        }
        // The player is started first. Then sing work info is replaced with type 3, the carried
        // task id, and this song's group id, id and cover.
        KtvSongPlayer.getInstance().play(getActivity(), sourceSinger, sourceSongName, sourceHash, audioId,
                "opus_detail", "opus_detail_to_sing", privilege);
        KGChildUtil.getInstance().setSingWorkInfo(3, taskId, -1, "",
                audioGroupId, songId, cover);
    }

    @Override
    void retryTask(ChildSongInfo data, int taskId, int fail) {
        final String cover = data.getCover();
        final long songId = data.song_id;
        final String sourceSongName = data.song_name;
        final String sourceSinger = data.album_info.base.author_name;
        final String sourceHash = data.album_info.audio_info.hash;
        final long sourceId = data.album_info.base.album_audio_id;
        // Same fallback to 0 as in toRecordPage when the privilege chain is incomplete.
        int privilege = 0;
        try {
            privilege = data.album_info.copyright.qualities.$128.privilege;
        } catch (NullPointerException ignore) {
        }
        KtvSongPlayer.getInstance().play(getActivity(), sourceSinger, sourceSongName, sourceHash,
                sourceId,
                "opus_detail", "opus_detail_to_sing", privilege);
        // Unlike toRecordPage, this passes -1 for the audio group id, the song id as an int, and
        // the longer overload's extra values: true, the fail count, 0 and false.
        KGChildUtil.getInstance().setSingWorkInfo(3, taskId, -1, "",
                -1L, (int) songId, cover, true, fail, 0, false);
    }

    @Override
    protected void getLyric() {
        // Starts from a single null item only to move the file lookup onto the IO scheduler; the
        // result is delivered on the main thread.
        rx.Observable.just((Object) null).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                // The local search key is "author - song" (an author A and song B give "A - B"),
                // looked up together with the audio hash and the source path.
                String path = new LocalLyricFinder().findLyricPath(String.format("%s - %s",
                        mOpus.song_info.album_info.base.author_name, mOpus.song_info.song_name),
                        mOpus.song_info.album_info.audio_info.hash,
                        getSourcePath());
                return path;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // The local path found above goes to searchAndDownload along with the author, song
                // name and song id.
                LyricUtils.searchAndDownload(getContext(), mOpus.song_info.album_info.base.author_name,
                        mOpus.song_info.song_name, s, mOpus.song_info.song_id, new LyricUtils.LyricCallback() {
                            @Override
                            public void onSuccess(String lyricPath) {
                                LyricResult searchResult = mLyricManager.loadLyric(lyricPath);
                                // A null load result leaves the current lyrics untouched.
                                if (searchResult == null) {
                                    return;
                                }
                                if (!searchResult.hasError) {
                                    mLyricManager.setLyricData(searchResult.lyricData);
                                } else {
                                    // A lyric file that loads with an error is deleted rather than
                                    // shown.
                                    FileHelper.deleteFile(new File(lyricPath));
                                }
                            }

                            // Download errors leave the lyric manager unchanged.
                            @Override
                            public void onError(int errorCode) {

                            }
                        });
            }
        }, new Action1<Throwable>() {
            // Failures anywhere in the lookup chain are dropped without a retry.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    protected retrofit2.Call<BaseResponse<ChildKtvOpus>> getCall(long userId, long publicId) {
        // The work id comes from mId; userId and publicId are passed through as given.
        return VideoApi.getService().getSingSongDetail(mId, userId, publicId);
    }

    @Override
    public View getContent() {
        return findViewById(R.id.a0_);
    }

    @Override
    protected int getOpusType() {
        return 0;
    }

    @Override
    protected int getChildFragmentCount() {
        // Must equal the length of TAG_NAME and FRAGMENT_TAGS, which are indexed by the same
        // position.
        return 3;
    }

    @Override
    protected void onGetData(ChildKtvOpus opus) {
        super.onGetData(opus);
        // Report data is attached only when a player already exists. It carries the current user
        // id, the work's report id, a singing content type and the fo label from getFo.
        if (mPlayer != null) {
            DynamicReportData reportData = new DynamicReportData();
            reportData.userId = String.valueOf(EnvironmentHelper.getUserId());
            reportData.reportId = opus.info.report_id;
            reportData.contentType = "唱歌作品";
            reportData.fo = getFo();
            mPlayer.setDynamicInfo(reportData);
        }
    }

    @Override
    protected String getPageTopic() {
        return "唱歌";
    }

    @Override
    protected void showCommentDialog() {
        super.showCommentDialog();
        // Passes mLikeId and 0 with no extra data, plus the fo label, so the comment is tagged
        // with the owner or visitor view.
        childCommentDelegate.showCommentDialog(this, mLikeId, 0, null, getFo());
    }

    @Override
    public String getPageFoTag() {
        return "唱歌作品详情";
    }

    @Override
    protected String getFo() {
        // isMaster selects the owner-view label; otherwise the visitor-view label is used.
        return isMaster ? "唱歌作品详情主态" : "唱歌作品详情客态";
    }

    @Override
    String getBiSource() {
        return "唱歌";
    }
}
