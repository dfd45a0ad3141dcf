/*
 * Shows the detail page of a read-aloud work on top of BaseOpusFragment, with three child tabs:
 * comments, likes and "who else read it". getCall fetches the work, and onGetData then gives the
 * player report data. The "我也读" button and retryTask both replay the source track through
 * KtvSongPlayer. The isMaster flag picks the owner or visitor wording for the score text, the fo
 * tag and the comment source. If the page was opened from a course, showNext checks the course
 * task list and offers a retry dialog while the task is still unfinished.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.view.View;

import com.zaltatro.android.app.video.home.dynamic.DynamicReportData;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.adapter.KtvMixAdapter;
import com.zaltatro.android.child.ktv.entity.ChildCourseTaskList;
import com.zaltatro.android.child.ktv.entity.ChildKtvOpus;
import com.zaltatro.android.child.ktv.entity.ChildSongInfo;
import com.zaltatro.android.child.recite.ReciteTexts;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.sharev2.tools.ShareHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.framework.share.common.ShareUtils;

/**
 * 朗读作品详情页
 */
@PageId(id = 769476487)
public class ChildReadOpusFragment extends BaseOpusFragment {
    /**
     * Both arrays are indexed by tab position in the same order as getChildFragment: 0 is
     * comments, 1 is likes, 2 is other readers. Their length must stay equal to
     * getChildFragmentCount, which returns 3.
     */
    private final String[] FRAGMENT_TAGS = new String[]{"mine_tab_ktv_comment", "mine_tab_ktv_opus_like", "mine_tab_ktv_opus_others"};
    private final String[] TAG_NAME = new String[]{"评论", "点赞", "谁读过"};

    @Override
    KtvMixAdapter createDanmuAdapter() {
        return new KtvMixAdapter();
    }

    @Override
    protected ChildOpusFragment getChildFragment(int position) {
        if (position == 0) {
            KtvSongOpusCommentFragment fragment = new KtvSongOpusCommentFragment();
            // Only the comment tab gets a "source" label, marked owner or visitor, written into
            // the arguments before they are attached.
            this.getArguments().putString("source", "朗读作品详情页" + (isMaster ? "主态" : "客态"));
            fragment.setArguments(getArguments());
            return fragment;
        } else if (position == 1) {
            KtvSongOpusLikeListFragment fragment = new KtvSongOpusLikeListFragment();
            fragment.setArguments(getArguments());
            return fragment;
        } else {
            ReadOpusListFragment fragment = new ReadOpusListFragment();
            fragment.setArguments(getArguments());
            return fragment;
        }
    }

    @Override
    protected String getChildTabName(int index) {
        return TAG_NAME[index];
    }

    @Override
    protected String getChildFragmentTag(int index) {
        return FRAGMENT_TAGS[index];
    }

    @Override
    protected String getScoreStr(int score) {
        // Builds an HTML fragment in which only the score is coloured. For example, score 90 gives
        // "我的朗读得了<font …>90分</font>，" followed by ReciteTexts.friendsHint(90) for the owner, or a
        // fixed request for likes for a visitor.
        return "我的朗读得了" + "<font color=\"#F4820E\">" + score + "分</font>，" + (isMaster ? ReciteTexts.friendsHint(score) : "请使劲赞我~");
    }

    @Override
    protected retrofit2.Call<BaseResponse<ChildKtvOpus>> getCall(long workId, long userId) {
        return VideoApi.getInstance().getReadDetail(mId, workId, userId);
    }

    @Override
    public View getContent() {
        return findViewById(R.id.a0_);
    }

    @Override
    protected void toRecordPage(ChildKtvOpus childKtvOpus) {
        // Reports the "我也读" click before starting playback, tagged with the like id, the user
        // state and the BI source.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180).addParam(
                "ivar1", mLikeId).addParam(
                "svar1", getUserStateStr()).addParam("svar2", "我也读").addParam("source", getBiSource()));
        String pic = childKtvOpus.song_info.getCover();
        long songId = childKtvOpus.song_info.song_id;
        String songName = childKtvOpus.song_info.song_name;
        String singerName = childKtvOpus.song_info.album_info.base.author_name;
        String hashName = childKtvOpus.song_info.album_info.audio_info.hash;
        int privilege;
        try {
            privilege = childKtvOpus.song_info.album_info.copyright.qualities.$128.privilege;
        } catch (NullPointerException e) {
            privilege = 0;
        }
        KtvSongPlayer.getInstance().play(songId, hashName, songName, singerName, pic, privilege);
    }

    @Override
    void retryTask(ChildSongInfo song_info, int kbps, int version) {
        // Takes the track details from the loaded mOpus and not from the song_info argument.
        String coverName = mOpus.song_info.getCover();
        long songId = mOpus.song_info.song_id;
        String songName = mOpus.song_info.song_name;
        String singerName = mOpus.song_info.album_info.base.author_name;
        String hashName = mOpus.song_info.album_info.audio_info.hash;
        // Stores the sing-work info with this kbps and version before playing. showNext later
        // reads the bitrate back from getSingWorkInfo when it builds the retry dialog.
        KGChildUtil.getInstance().setSingWorkInfo(4, kbps, -1, null, songId, songId, coverName, true, version, 0, false);
        int privilege;
        try {
            privilege = mOpus.song_info.album_info.copyright.qualities.$128.privilege;
        } catch (NullPointerException e) {
            privilege = 0;
        }
        KtvSongPlayer.getInstance().play(songId, hashName, songName, singerName, coverName, privilege);
    }

    /**
     * Left empty because a reading work has no lyrics, and initView hides mLyricView.
     */
    @Override
    protected void getLyric() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Reuses the singing layout: the lyric panel is hidden, and the sing button gets a reading
        // icon and label.
        mLyricView.setVisibility(View.GONE);
        mBtnToSing.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                R.drawable.dkv, 0, 0);
        mBtnToSing.setText("我也读");
    }

    @Override
    protected void showShare() {
        // The owner state is recomputed locally from login and author id. userState is fixed once
        // here, so the exposure and all share callbacks report the same value.
        boolean isMaster = EnvironmentHelper.isLogin() && mAuthorId == EnvironmentHelper.getUserId();
        String userState = isMaster ? "主态" : "客态";
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20201).addParam("ivar1", String.valueOf(mOpusId)).addParam("svar1", userState));
        String cover = mOpus.song_info.getCover();
        String title = mOpus.song_info.song_name;
        // When isMaster is true, mAuthorId already equals the current user id, so both branches
        // give the author of the work.
        long authorId = isMaster ? EnvironmentHelper.getUserId() : mAuthorId;
        ShareUtils.shareReadSong(getActivity(), getPageKey(), title, cover, mOpusId,
                authorId, mOpus.info.getSystemScore(), mOpus.info.id, new ShareHelper.ShareCallback() {
                    @Override
                    public void onShareFinish() {
                        handleShareFinish();
                    }

                    @Override
                    public void onShareClick() {
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20202).addParam("ivar1", String.valueOf(mOpusId)).addParam("svar1", userState));
                    }

                    @Override
                    public void onShareChannel(String platform) {
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20203).addParam("ivar1", String.valueOf(mOpusId)).addParam("svar1", userState).addParam("svar2", platform));
                    }

                    @Override
                    public void onShareResult(boolean isSuccess) {

                    }
                }, isMaster);
    }

    @Override
    protected void onGetData(ChildKtvOpus data) {
        super.onGetData(data);
        // The report data is attached only when a player exists; otherwise the response is handled
        // by the base class alone.
        if (this.mPlayer != null) {
            DynamicReportData rlData = new DynamicReportData();
            rlData.userId = String.valueOf(EnvironmentHelper.getUserId());
            rlData.reportId = data.info.report_id;
            rlData.contentType = "朗读作品";
            rlData.fo = getFo();
            this.mPlayer.setDynamicInfo(rlData);
        }
    }

    @Override
    protected String getFo() {
        return isMaster ? "朗读作品详情主态" : "朗读作品详情客态";
    }

    @Override
    protected void showCommentDialog() {
        super.showCommentDialog();
        childCommentDelegate.showCommentDialog(this, mLikeId, 0, null, getFo());
    }

    @Override
    protected void showNext() {
        // Runs only for works opened from a course. It looks through the task list for the task
        // matching mTaskId that still has status 0. The first match opens the retry dialog with
        // the last stored bitrate, and the loop stops there. If nothing matches, nothing is shown.
        if (mCourseId > 0) {
            VideoApi.getInstance().getCourseTaskList(mCourseId).enqueue(new BaseCallback<BaseResponse<ChildCourseTaskList>>() {
                @Override
                public void onSuccess(BaseResponse<ChildCourseTaskList> response) {
                    for (ChildCourseTaskList.TaskInfo task : response.data.list) {
                        if (task.info.status == 0 && task.info.id == mTaskId) {
                            int bitrate = KGChildUtil.getInstance().getSingWorkInfo().bitrate;
                            showNextDialog(task.song_info, "任务未完成哦，请重新朗读", task.info.id, bitrate, true);
                            break;
                        }
                    }

                }
            });

        }
    }

    @Override
    protected String getPageTopic() {
        return "朗读";
    }

    @Override
    protected int getOpusType() {
        // Returns 1 to mark this page as a reading work for the base class.
        return 1;
    }

    @Override
    public String getPageFoTag() {
        return "朗读作品详情";
    }

    @Override
    protected int getChildFragmentCount() {
        return 3;
    }

    @Override
    String getBiSource() {
        return "朗读";
    }
}
