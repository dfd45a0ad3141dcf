/*
 * Read-aloud variant of the recommendation feed. It keeps the parent's click reporting but fetches
 * pages from the read-aloud endpoint and renders rows with RecommendAdapter. Play, "read it too"
 * and share actions go to read-specific screens. Each page load is bracketed for monitoring:
 * loadPage starts a timer under a fixed key, and onLoadSuccess or onLoadError closes it with a
 * state report under that same key, so all three must keep using one key. A short page also limits
 * pull-to-refresh to the top.
 */
package com.zaltatro.android.child.content.recommend;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.android.child.recite.ChildReciteMainFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.apm.monitor.ApmReporter2;
import com.zaltatro.common.apm.monitor.entity.ApmError;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

@PageId(id = 531747347)
public class ReadRecommendFragment extends RecommendFragment {

    @Override
    public VideoListAdapter createAdapter() {
        // The fragment itself is handed to the adapter as the OnClickListener that each
        // RecommendViewHolder receives.
        return new RecommendAdapter(this);
    }

    @Override
    protected void playOpus(SingContentBean.ListBean listBean) {
        // Opening the work needs its id, the song id and the author's user id; the click is then
        // reported as CONTENT_CLICK with the song label in svar1.
        AppNavigator.openReadOpus(listBean.getInfo().getId(), listBean.getSong_info().getSong_id(), listBean.getAuthor_info().userid);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CONTENT_CLICK).addParam("source", getTabName()).addParam("svar1", "歌曲"));
    }

    @Override
    public VideoHttp.Request<BaseResponse<SingContentBean>> createRequest(int i) {
        // The page number goes straight to RecommendApi; the base class decides which page to ask
        // for.
        return new VideoHttp.Request<>(RecommendApi.fetchReadRecommendSongs(i));
    }

    @Override
    protected void startKtvSing(SingContentBean.ListBean listBean) {
        SongInfoBean songInfo = listBean.getSong_info();
        BaseBean baseBean = listBean.getSong_info().getAlbum_info().getBase();
        long song_id = songInfo.getSong_id();
        // The cover resized to 400 goes into the work info recorded in the KGChildUtil singleton,
        // while the KGSong below keeps the unresized cover URL.
        String cover = NumberFormatUtils.resizeUrl(songInfo.getCover(), 400);
        String author_name = baseBean.getAuthor_name();
        String songname = baseBean.getSongname();
        String hash = listBean.getSong_info().getAlbum_info().getAudio_info().getHash();
        long audio_group_id = baseBean.getAudio_group_id();
        KGChildUtil.getInstance().setSingWorkInfo(3, -1, -1, "", audio_group_id, song_id, cover);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CONTENT_CLICK).addParam("source", getTabName()).addParam("svar1", "我也读"));
        Bundle bundle = new Bundle();
        // The KGSong is packed into the bundle as a Parcelable for ChildReciteMainFragment; its
        // display name joins author and song name, e.g. author "A" and song "B" give "A - B".
        KGSong song = new KGSong("我的朗读");
        song.setSingerName(author_name);
        song.setSongName(songname);
        song.setHash(hash);
        song.setSongId(song_id);
        song.setDisplayName(author_name + " - " + songname);
        song.setCoverUrl(listBean.getSong_info().getCover());
        bundle.putParcelable("kgSong", song);
        startFragment(ChildReciteMainFragment.class, bundle);
    }

    @Override
    protected void shareSong(SingContentBean.ListBean listBean) {
        SongInfoBean songInfo = listBean.getSong_info();
        SingContentBean.ListBean.InfoBean info = listBean.getInfo();
        // Sharing is skipped silently when either the song info or the work info is missing. A
        // missing author falls back to user id 0, and the cover is resized to 100 for the share.
        if (songInfo != null && info != null) {
            String cover = NumberFormatUtils.resizeUrl(songInfo.getCover(), 100);
            long userId = listBean.getAuthor_info() != null ? listBean.getAuthor_info().getUserid() : 0L;
            ShareUtils.shareReadSong(getActivity(), getPageKey(), songInfo.getSong_name(), cover, songInfo.getSong_id(), userId, info.getSystem_score(), info.getId(), null, false);
        }
    }

    @Override
    protected String getSourcePage() {
        return "朗读推荐作品";
    }

    @Override
    protected String getSourceTag() {
        return "朗读作品";
    }

    @Override
    protected String getTabName() {
        return "朗读";
    }

    @Override
    protected int getNavigationSource() {
        return 4;
    }

    @Override
    public void loadPage(int page) {
        // The timer starts before the base class issues the request, so the measured time covers
        // the whole load.
        ApmReporter2.getInstance().start("110186");
        super.loadPage(page);
    }

    @Override
    public void onLoadSuccess(BaseResponse<SingContentBean> response) {
        ToastlessStats.reportStateDetail("110186", true, null, 2);
        // Pages are treated as full at 20 items. A response with, say, 15 items allows only
        // pull-from-start, so no further page is requested. 20 or more restores the base mode from
        // getPtrMode().
        if (response.data.getList().size() < 20) {
            pullToRefreshView.setMode(Mode.PULL_FROM_START);
        } else {
            pullToRefreshView.setMode(getPtrMode());
        }
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        // After the base error handling, the error is classified. The exact server-failure message
        // records errorCode as an HTTP code; any other message records type E2 with the code as a
        // string. Either way the timer opened in loadPage is closed as a failure at position 2.
        super.onLoadError(errorCode, message);
        ApmError error = new ApmError();
        if ("服务器开小差了".equals(message)) {
            error.setHttpCode(errorCode);
        } else {
            error.setErrorType("E2");
            error.setErrorCode(String.valueOf(errorCode));
        }
        error.setPosition(2);
        ToastlessStats.reportStateDetail("110186", false, error, 2);
    }
}
