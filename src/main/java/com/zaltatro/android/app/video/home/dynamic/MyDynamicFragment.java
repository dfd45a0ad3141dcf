/*
 * Shows a paged list of a user's posted singing and reading works, either the signed-in user's own
 * list when the key_is_master argument is true or another user's list chosen by the user_id
 * argument. The base pull-to-refresh fragment drives paging through createRequest, extractItems
 * and onDataLoaded, while onClick routes row taps to playback, like, comment, share, delete and
 * report actions. Those actions feed back into the list through EventBus: like, comment-count and
 * delete events posted here or elsewhere are caught by the onEventMainThread handlers, which
 * change the matching rows in place. A DynamicPlayer plays a work's audio and is stopped whenever
 * the page is paused, hidden or told to by the playback service listener.
 */
package com.zaltatro.android.app.video.home.dynamic;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.classify.util.ClickGuard;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.WeakRefHolder;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.newHttp.entity.KGCommendLikeResponse;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.AudioInfoBean;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.helper.CommentDialogHelper;
import com.zaltatro.android.child.ktv.AudioLoader;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.child.ktv.entity.KtvOpusLikeEvent;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.android.child.report.ReportArticleLauncher;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.util.RxSubscriptionHelper;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PageId(id = 769476490)
public class MyDynamicFragment extends BasePtrFragment<BaseResponse<DynamicBean>, DynamicBean.ListBean> implements View.OnClickListener {
    /**
     * 是否主人
     */
    private boolean isMaster;
    /**
     * 客态可用，请求用户ID
     */
    private long userId;

    /**
     * Callback handed to PlaybackServiceUtil as a play-state listener; it keeps the fragment only
     * through getReference(), so once get() returns null the callback does nothing.
     */
    public static class FragmentHandler extends WeakRefHolder<MyDynamicFragment> {
        public FragmentHandler(MyDynamicFragment fragment) {
            super(fragment);
        }

        @Override
        public void onRemoteCall() throws RemoteException {
            // The fragment may already be collected or destroyed here; the null check is the only
            // guard before touching it.
            final MyDynamicFragment fragment = getReference().get();
            if (fragment != null) {
                // onRemoteCall can arrive off the main thread, and stopPlayback touches the
                // adapter, so the work is posted to the UI thread.
                fragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.stopPlayback();
                    }
                });
            }
        }
    }

    /**
     * Registered in onViewCreated and removed in onDestroy, so the listener lives exactly as long
     * as the view setup to destruction span.
     */
    private final FragmentHandler fragmentHandler = new FragmentHandler(this);

    /**
     * Created in onCreate and released in onDestroy; may still be null if a visibility callback
     * arrives before onCreate, which is why stopPlayback checks it.
     */
    private DynamicPlayer dynamicPlayer;

    /**
     * One-shot timer for the day-change redraw; kept so it can be cancelled before rescheduling
     * and on destroy.
     */
    private Subscription refreshSubscription;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // With no arguments isMaster stays false and userId stays 0, so the fragment behaves as
        // the guest view of user 0.
        if (getArguments() != null) {
            isMaster = getArguments().getBoolean("key_is_master", false);
            // Bundle.getLong returns 0 when the key is absent.
            userId = getArguments().getLong("user_id");
        }
        dynamicPlayer = new DynamicPlayer();
        // Both player callbacks redraw every row, so the adapter re-reads play state for all items
        // rather than a single position.
        dynamicPlayer.setListener(new DynamicPlayer.PlayerListener() {
            @Override
            public void onStateChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {
                onStateChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r3, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration enables the onEventMainThread handlers below; it is undone at the start of
        // onDestroy.
        EventBus.getDefault().register(this);
        // First page is requested here; later pages come from the base class's pull-from-end
        // loading.
        loadPage(1);
        PlaybackServiceUtil.addPlayStateListener(fragmentHandler);
        scheduleDailyRefresh();
        // commentHelper is only created here, so a comment tap before the view exists does nothing
        // because of the null check in handleItemClick.
        commentHelper = new CommentDialogHelper();
    }

    /**
     * 次日零点刷新列表
     */
    private void scheduleDailyRefresh() {
        final long now = System.currentTimeMillis();
        // The delay is one day past the value getDayStart returns, minus now; for example, if that
        // value is 00:00 today and now is 22:00, timeToNextDay is two hours.
        final long midnight = DateUtils2.getDayStart(now);
        final long nextDay = midnight + TimeUnit.DAYS.toMillis(1);
        final long timeToNextDay = nextDay - now;
        // Cancels any earlier timer so repeated calls never stack several pending redraws.
        RxSubscriptionHelper.unsubscribe(refreshSubscription);
        // Observable.just emits once, so this redraws the list a single time after the delay and
        // does not reschedule itself for later days.
        refreshSubscription = Observable.just("").delay(timeToNextDay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only printed in debug builds and otherwise dropped.
                if (KGLog.DEBUG) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void retry() {
        // Only the argument-less case checks login; with arguments the base retry runs directly.
        if (getArguments() == null) {
            if (!EnvironmentHelper.isLogin()) {
                AppNavigator.openLogin((Context) getActivity());
                return;
            }
        }
        super.retry();
    }

    @Override
    public void loadPage(int page) {
        if (adapter != null) {
            // The own-list view needs a logged-in user; when logged out it clears the rows and
            // shows the empty state instead of requesting.
            if (isMaster) {
                if (EnvironmentHelper.isLogin()) {
                    super.loadPage(page);
                } else {
                    adapter.getDatas().clear();
                    adapter.notifyDataSetChanged();
                    // The text passed here is not shown, because onEmpty below always substitutes
                    // its own message chosen by isMaster.
                    onEmpty("您还没登录呢~");
                }
            } else {
                super.loadPage(page);
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public VideoListAdapter createAdapter() {
        // The adapter gets this fragment both as its owner and as the click listener for every row
        // view, so all row taps arrive in onClick.
        return new DynamicAdapter(this, this, isMaster);
    }

    @Override
    public List<DynamicBean.ListBean> extractItems(BaseResponse<DynamicBean> response) {
        // Reads the list straight from response.data; a response without data would throw here.
        return response.data.getList();
    }

    @Override
    public VideoHttp.Request<BaseResponse<DynamicBean>> createRequest(int page) {
        // Requests the given page for getUserId(), which is the logged-in user in the own-list
        // view and the user_id argument otherwise.
        return new VideoHttp.Request<>(DynamicApi.fetchDynamicList(getUserId(), page));
    }

    @Override
    public void onDataLoaded(BaseResponse<DynamicBean> data) {
        super.onDataLoaded(data);
        // 判断加载更多是否可用
        if (currentPage * 20 >= data.data.getTotal()) {
            ptrRecyclerView.setMode(Mode.DISABLED);
        } else if (currentPage == 1) {
            ptrRecyclerView.setMode(Mode.PULL_FROM_END);
        }
    }

    @Override
    public Mode getPullMode() {
        // Default mode before the first load; onDataLoaded narrows it once the total is known.
        return Mode.PULL_FROM_END;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Audio stops when the page is swiped away or hidden, in addition to onPause and
        // onFragmentPause.
        if (!isVisibleToUser) {
            stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        stopPlayback();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        reportPageView();
    }

    public void reportPageView() {
        // Exposure is only reported when the fragment was created without arguments.
        if (getArguments() == null) {
            StatisticsReporter.report(
                    new TypedTraceRecord(StatEventRegistry.EXPOSURE_20135)
                            .put("svar1", getPageFoTag())
            );
        }
    }

    /**
     * Catches like changes, including the one likeWork posts after its request succeeds, and
     * applies them to every row whose praise id matches.
     */
    public void onEventMainThread(KtvOpusLikeEvent event) {
        List<DynamicBean.ListBean> datas = adapter.getDatas();
        DynamicBean.ListBean.InfoBean infoBean;
        for (DynamicBean.ListBean listBean : datas) {
            infoBean = listBean.getInfo();
            // Rows are matched by praise id; no break follows, so duplicate rows for the same work
            // all change.
            if (infoBean != null && event.likeId != null && event.likeId.equals(infoBean.getPraise_id())) {
                if (event.isLike == 1) {
                    // For example, praise_num 5 becomes 6 with praise set when isLike is 1; any
                    // other value gives 4 with praise cleared.
                    infoBean.setPraise_num(infoBean.getPraise_num() + 1);
                    infoBean.setPraise(true);
                } else {
                    infoBean.setPraise_num(infoBean.getPraise_num() - 1);
                    infoBean.setPraise(false);
                }
                adapter.updateItem(listBean);
            }
        }
    }

    /**
     * Adds one to the comment count of each row whose praise id equals the new comment's
     * special_child_id.
     */
    public void onEventMainThread(KtvOpusCommentEvent event) {
        List<DynamicBean.ListBean> datas = adapter.getDatas();
        DynamicBean.ListBean.InfoBean infoBean;
        for (DynamicBean.ListBean listBean : datas) {
            infoBean = listBean.getInfo();
            if (infoBean != null && event.addCommentResponse.special_child_id != null && event.addCommentResponse.special_child_id.equals(infoBean.getPraise_id())) {
                infoBean.comment_num++;
                adapter.updateItem(listBean);
            }
        }
    }

    /**
     * Sets the absolute comment count for the first row whose praise id equals childrenId, then
     * stops searching.
     */
    public void onEventMainThread(CommentCountEvent event) {
        List<DynamicBean.ListBean> datas = adapter.getDatas();
        DynamicBean.ListBean.InfoBean infoBean;
        for (DynamicBean.ListBean listBean : datas) {
            infoBean = listBean.getInfo();
            if (infoBean != null && event.childrenId.equals(infoBean.getPraise_id())) {
                infoBean.comment_num = event.count;
                adapter.updateItem(listBean);
                break;
            }
        }
    }

    /**
     * Only the own-list view reacts, since only the owner can delete; deleteWork posts this event
     * after a successful delete.
     */
    public void onEventMainThread(DynamicDeletedEvent event) {
        if (isMaster) {
            List<DynamicBean.ListBean> datas = adapter.getDatas();
            DynamicBean.ListBean.InfoBean dynamicInfo;
            SongInfoBean songInfoBean;
            ListIterator<DynamicBean.ListBean> iterator = datas.listIterator();
            while (iterator.hasNext()) {
                DynamicBean.ListBean item = iterator.next();
                dynamicInfo = item.getInfo();
                songInfoBean = item.getSong_info();
                if (dynamicInfo != null && songInfoBean != null) {
                    // A row is matched on both works id and song id, as the same pair is what the
                    // delete request was sent with.
                    if (dynamicInfo.getWorks_id() == event.workId && songInfoBean.getSong_id() == event.songId) {
                        adapter.removeItem(item);
                        // If the deleted work is the one playing, playback stops so the player
                        // does not keep a removed row's audio.
                        if (dynamicPlayer.isPlayingItem(event.workId, event.songId)) {
                            dynamicPlayer.stop();
                        }
                        // Once the last row is gone the empty state is shown; the message passed
                        // is replaced inside onEmpty.
                        if (adapter != null && adapter.getItemCount() == 0) {
                            onEmpty("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEmpty(String msg) {
        if (isMaster) {
            super.onEmpty("您还没有动态哦~");
        } else {
            super.onEmpty("TA还没有动态");
        }
    }

    @Override
    public void onClick(View v) {
        // Any failure in click collection is swallowed so analytics can never block the real click
        // handling.
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable ignored) {
        }
        handleItemClick(v);
    }

    public void handleItemClick(View v) {
        // ClickGuard throttles taps; a rejected click is dropped entirely.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        // Each row view carries its DynamicBean.ListBean as its tag, and the view id decides the
        // action.
        switch (v.getId()) {
            // 作品封面
            case R.id.f10:
                DynamicBean.ListBean workBean1 = (DynamicBean.ListBean) v.getTag();
                SongInfoBean songInfoBean1 = null;
                DynamicBean.ListBean.InfoBean infoBean1 = null;
                if (workBean1 != null) {
                    songInfoBean1 = workBean1.getSong_info();
                }
                if (workBean1 != null) {
                    infoBean1 = workBean1.getInfo();
                }
                // When song info or work info is missing the row cannot be opened, so the user is
                // told and page 1 is reloaded.
                if (songInfoBean1 == null || infoBean1 == null) {
                    ToastUtils.show(getContext(), "作品正在加载中，请稍后重试");
                    loadPage(1);
                } else {
                    // 打开作品详情
                    if (infoBean1.type == 3) {// 朗读
                        com.zaltatro.android.app.AppNavigator.openReadOpus(infoBean1.getWorks_id(), songInfoBean1.getSong_id(), getUserId());
                    } else {// 其他作品
                        com.zaltatro.android.app.AppNavigator.openKtvOpus(infoBean1.getWorks_id(), songInfoBean1.getSong_id(), getUserId());
                    }
                    // reportAction only reports in the own-list view and reportActionWithInput
                    // only in the guest view, so calling both sends exactly one click record.
                    reportAction(infoBean1.getPraise_id(), "内容点击");
                    reportActionWithInput(infoBean1.getPraise_id(), "内容点击", "");
                }
                break;
            // 我也唱 / 我也读
            case R.id.f1a:
                DynamicBean.ListBean playListBean = (DynamicBean.ListBean) v.getTag();
                // playWork receives the tag without a null check; it handles a null row itself
                // through its hasNull test.
                playWork(playListBean);
                break;
            // 语音播放
            case R.id.f1b:
                DynamicBean.ListBean audioListBean = (DynamicBean.ListBean) v.getTag();
                if (audioListBean != null) {
                    playAudio(audioListBean);
                }
                break;
            // 点赞
            case R.id.f1c:
                // Liking requires login; when logged out, control goes to NavigationUtils.startLoginFragment and
                // the click ends here.
                if (!EnvironmentHelper.isLogin()) {
                    NavigationUtils.startLoginFragment(this, "赞");
                    return;
                }
                // The like request only goes out when both the row and its info are present;
                // otherwise the tap does nothing.
                DynamicBean.ListBean listBean2 = (DynamicBean.ListBean) v.getTag();
                DynamicBean.ListBean.InfoBean infoBean = null;
                if (listBean2 != null) {
                    infoBean = listBean2.getInfo();
                }
                if (listBean2 != null && infoBean != null) {
                    likeWork(listBean2, infoBean);
                }
                break;
            // 评论
            case R.id.f1d:
                DynamicBean.ListBean listBean3 = (DynamicBean.ListBean) v.getTag();
                if (listBean3 != null && listBean3.getInfo() != null) {
                    reportActionWithInput(listBean3.getInfo().getPraise_id(), "评论", "");
                    reportAction(listBean3.getInfo().getPraise_id(), "评论");
                    if (commentHelper != null) {
                        // The source label passed to the comment dialog differs between the
                        // own-list and guest views.
                        String source = isMaster ? "我的页动态主态" : "我的页动态客态";
                        commentHelper.showCommentDialog(this, listBean3.getInfo().getPraise_id(), listBean3.getInfo().comment_num, null, source);
                    }
                }
                break;
            // 分享
            case R.id.f1g:
                DynamicBean.ListBean listBean4 = (DynamicBean.ListBean) v.getTag();
                if (listBean4 != null) {
                    shareWork(listBean4);
                }
                break;
            //更多
            case R.id.f1j:
                DynamicBean.ListBean listBean5 = (DynamicBean.ListBean) v.getTag();
                SongInfoBean songInfoBean = null;
                DynamicBean.ListBean.InfoBean infoBean2 = null;
                if (listBean5 != null) {
                    songInfoBean = listBean5.getSong_info();
                }
                if (listBean5 != null) {
                    infoBean2 = listBean5.getInfo();
                }

                // The menu opens only when both song info and work info exist, since the delete
                // path needs works id and song id.
                if (songInfoBean != null && infoBean2 != null) {
                    showMoreMenu(listBean5);
                }
                break;
        }
    }

    /**
     * Created in onViewCreated; stays null until then.
     */
    private CommentDialogHelper commentHelper;

    /**
     * 上报客态行为
     */
    private void reportActionWithInput(String workId, String title, String status) {
        // Guest-view click record; the own-list view sends nothing here, matching reportAction
        // which only reports for the owner.
        if (!isMaster) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20209)
                    .put("svar1", getPageFoTag())
                    .put("ivar1", workId)
                    .put("svar2", title)
                    .put("svar3", status));
        }
    }

    private void reportAction(String workId, String text) {
        // Own-list click record, with the page tag, work id and action text; the guest view sends
        // nothing here.
        if (isMaster) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20137)
                    .put("svar2", getPageFoTag())
                    .put("svar3", workId)
                    .put("svar1", text));
        }
    }

    /**
     * 参与按钮：跟唱或跟读
     */
    private void playWork(DynamicBean.ListBean listBean) {
        // Without network the tap is dropped; checkNetwork is expected to inform the user itself.
        if (!NetworkUtils.checkNetwork(getContext())) {
            return;
        }
        SongInfoBean songInfo = null;
        if (listBean != null) {
            songInfo = listBean.getSong_info();
        }
        AlbumInfoBeanX albumInfo = null;
        if (songInfo != null) {
            albumInfo = songInfo.getAlbum_info();
        }
        AudioInfoBean audioInfo = null;
        if (albumInfo != null) {
            audioInfo = albumInfo.getAudio_info();
        }
        BaseBean base = null;
        if (albumInfo != null) {
            base = albumInfo.getBase();
        }
        // Each level of song, album, audio and base info must be present; any null stops with a
        // data-error toast before fields are read.
        if (ArrayUtils.hasNull(new INoProguard[]{listBean, songInfo, albumInfo, audioInfo, base})) {
            ToastUtils.show(getContext(), "数据异常");
            return;
        }
        int level = 0;
        int songId = songInfo.getSong_id();
        String songCover = NumberFormatUtils.getSizedImageUrl(songInfo.getCover(), 400);
        String singerName = base.getAuthor_name();
        String songName = base.getSongname();
        String hashCode = audioInfo.getHash();
        long fileId = base.getAlbum_audio_id();
        long audioGroupId = base.getAudio_group_id();

        try {
            level = listBean.getSong_info().getAlbum_info().getCopyright().getQualities().get$128().getPrivilege();
        } catch (NullPointerException e) {
            // 取不到权限信息时保持为0
        }

        // type 2 sets the sing-along work info and starts the karaoke player with the activity and
        // a source path ending in the page name; other types use the simpler play overload.
        if (listBean.getInfo().type == 2) {
            KGChildUtil.getInstance().setSingWorkInfo(3, (-1), -1, "", audioGroupId, songId, songCover);
            KtvSongPlayer.getInstance().play(getActivity(), songName, singerName, hashCode, fileId, "ktv_ting_mine_tab_dynamic_list", StatisticsBuilder.create().append(getSourcePath()).append("动态").toString(), level);
            reportActionWithInput(listBean.getInfo().getPraise_id(), "我也唱", "");
        } else {
            reportActionWithInput(listBean.getInfo().getPraise_id(), "我也读", "");
            KtvSongPlayer.getInstance().play(songId, hashCode, songName, singerName, songCover, level);
        }
    }

    /**
     * 播放作品的语音
     */
    private void playAudio(DynamicBean.ListBean listBean) {
        // Works id and song id together identify the item for the player, so both info objects
        // must exist.
        final DynamicBean.ListBean.InfoBean infoBean = listBean.getInfo();
        final SongInfoBean songInfoBean = listBean.getSong_info();
        if (ArrayUtils.hasNull(new INoProguard[]{infoBean, songInfoBean})) {
            ToastUtils.show(getContext(), "歌曲数据异常");
            return;
        }
        final int wordId = infoBean.getWorks_id();
        final int songId = songInfoBean.getSong_id();
        String url = infoBean.getAudio_file();
        // 如果正在播放，停止
        if (isPlayingItem(wordId, songId)) {
            stopPlayback();
        } else {
            if (!isProgressDialogShowing()) {
                showProgressDialog();
            }
            // Audio is fetched or cached by AudioLoader first; the progress dialog covers the wait
            // and is dismissed on both outcomes.
            AudioLoader.load(url, new AudioLoader.PlayCallback() {
                @Override
                public void onSuccess(String path) {
                    if (isProgressDialogShowing()) {
                        dismissProgressDialog();
                    }
                    // If the page became hidden while loading, the audio is not played at all.
                    if (getUserVisibleHint()) {
                        // The app's main playback service is paused so the two players do not
                        // sound together.
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause();
                        }
                        DynamicReportData reportData = new DynamicReportData();
                        reportData.userId = String.valueOf(EnvironmentHelper.getUserId());
                        reportData.reportId = infoBean.getReport_id();
                        reportData.workType = infoBean.type == 2 ? "唱歌作品" : "朗读作品";
                        reportData.source = isMaster ? "我的动态主态" : "我的动态客态";
                        // Report data must be set before play so the player can attach it to its
                        // own records for this item.
                        dynamicPlayer.setReportData(reportData);
                        dynamicPlayer.play(wordId, songId, path);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure() {
                    if (isProgressDialogShowing()) {
                        dismissProgressDialog();
                    }
                    ToastUtils.show(getContext(), "歌曲播放失败，请稍后重试");
                }
            });
            // Play click records are sent when loading starts, not when playback succeeds.
            reportActionWithInput(listBean.getInfo().getPraise_id(), "播放作品", "");
            reportAction(listBean.getInfo().getPraise_id(), "播放作品");
        }
    }

    public boolean isPlayingItem(int workId, int songId) {
        return dynamicPlayer.isPlayingItem(workId, songId);
    }

    /**
     * Redraws only when the player was active, so repeated pause or hide callbacks do no extra
     * work.
     */
    private void stopPlayback() {
        if (dynamicPlayer != null && dynamicPlayer.isActive()) {
            dynamicPlayer.stop();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出确认框
     */
    private void confirmDelete(final DynamicBean.ListBean bean, final int workId, final int songId) {
        ChildCommonDialog dialog = new ChildCommonDialog(getActivity());
        dialog.setMessageText("作品将同时删除，请谨慎操作");
        dialog.setTitleText("确定删除动态吗？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteWork(bean, workId, songId);
            }
        });
        dialog.show();
    }

    /**
     * Own-list view follows the current login; the guest view uses the user_id argument, which is
     * 0 if it was not given.
     */
    private long getUserId() {
        if (isMaster) {
            return EnvironmentHelper.getUserId();
        } else {
            return userId;
        }
    }

    /**
     * 删除动态
     */
    private void deleteWork(final DynamicBean.ListBean bean, final int workId, final int songId) {
        if (!isProgressDialogShowing()) {
            showProgressDialog();
        }
        retrofit2.Call<BaseResponse> call = null;
        // type 2 goes to the singing delete endpoint; every other type goes to the reading delete
        // endpoint.
        if (bean.getInfo().type == 2) {
            call = VideoApi.worksApi().deleteSingSong(workId, songId);//唱歌
        } else {//朗读
            call = VideoApi.worksApi().deleteRead(workId, songId);
        }
        if (call != null) {
            call.enqueue(new BaseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (isProgressDialogShowing()) {
                        dismissProgressDialog();
                    }
                    // 这里都是删除自己的
                    EventBus.getDefault().post(new DynamicDeletedEvent(workId, songId));

                    // 通知网页删除本条动态
                    WebEvent webEvent = WebEvent.createDelete(workId);
                    // The web event is serialised to JSON with Gson and posted as an EventMessage
                    // for web pages to drop the same post.
                    EventBus.getDefault().post(new EventMessage(new Gson().toJson(webEvent)));
                }

                @Override
                public void handleError(int errorCode, String message) {
                    // On failure the base callback handles the error first, then the progress
                    // dialog is closed.
                    super.handleError(errorCode, message);
                    if (isProgressDialogShowing()) {
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * 分享
     */
    private void shareWork(DynamicBean.ListBean bean) {
        SongInfoBean songInfo = bean.getSong_info();
        DynamicBean.ListBean.InfoBean info = bean.getInfo();
        // Rows missing song or work info are skipped without a message.
        if (songInfo != null && info != null) {
            String songCover = NumberFormatUtils.getSizedImageUrl(songInfo.getCover(), 100);
            // Same id rule as getUserId.
            long uid = isMaster ? EnvironmentHelper.getUserId() : userId;
            // Only types 2 and 3 open a share panel; any other type shares nothing but still sends
            // the share click record below.
            if (info.type == 2) {// 唱歌
                ShareUtils.shareKtvSong(getActivity(), getPageKey(), songInfo.getSong_name(), songCover, songInfo.getSong_id(), uid, info.getSystem_score(), info.getWorks_id(), null, isMaster);
            } else if (info.type == 3) {// 朗读
                ShareUtils.shareReadSong(getActivity(), getPageKey(), songInfo.getSong_name(), songCover, songInfo.getSong_id(), uid, info.getSystem_score(), info.getWorks_id(), null, isMaster);
            }
            reportActionWithInput(info.getPraise_id(), "分享", "");
            reportAction(info.getPraise_id(), "分享");
        }
    }

    /**
     * 赞
     */
    private void likeWork(final DynamicBean.ListBean listBean, final DynamicBean.ListBean.InfoBean infoBean) {
        // The same praise id is passed as both request arguments, and kept as likeId for the
        // events posted after the response.
        String praise_id = infoBean.getPraise_id();
        final String likeId = praise_id;
        retrofit2.Call<KGCommendLikeResponse> call = VideoApi.likeApi().handleLike(praise_id, praise_id);
        call.enqueue(new BaseCallback<KGCommendLikeResponse>() {
            @Override
            public void onSuccess(KGCommendLikeResponse response) {
                // A null body counts as a failed request and nothing in the list changes.
                if (response == null) {
                    ToastUtils.show(getContext(), "请求服务器失败，请重试一下吧");
                    return;
                }
                // Posting this event is how the row's count changes: onEventMainThread above
                // catches it and updates the matching rows.
                EventBus.getDefault().post(new KtvOpusLikeEvent(response.islike, likeId));

                // The web event carries works id, praise id and the returned like state,
                // serialised to JSON like the delete case.
                WebEvent webEvent = WebEvent.createLike(listBean.getInfo().getWorks_id(), likeId, response.islike);
                EventBus.getDefault().post(new EventMessage(new Gson().toJson(webEvent)));

                reportActionWithInput(listBean.getInfo().getPraise_id(), "点赞", response.islike == 1 ? "成功" : "取消");
                reportAction(listBean.getInfo().getPraise_id(), response.islike == 1 ? "点赞成功" : "点赞取消");
            }
        });
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu(final DynamicBean.ListBean bean) {
        KGDialog dialog = new KGDialog(getContext());
        dialog.setTitleVisible(false);
        dialog.setTitleDividerVisible(false);
        // The menu has a single option whose meaning depends on isMaster: delete for the owner,
        // report for a guest.
        if (isMaster) {
            dialog.addOptionRows("删除");
        } else {
            dialog.addOptionRows("举报");
        }
        dialog.setNegativeText("取消");
        dialog.getNegativeButton().setTextColor(ContextCompat.getColor(getContext(), R.color.cs));
        dialog.setBottomDividerVisible(true);
        dialog.setOptionClickListener(new OptionClickListener() {
            @Override
            public void onOptionClick(DialogOption dialogOption) {
                if (isMaster) {
                    // Delete needs network; without it the option tap ends here.
                    if (!NetworkUtils.checkNetwork(getContext())) {
                        return;
                    }
                    SongInfoBean songInfoBean = null;
                    DynamicBean.ListBean.InfoBean infoBean = null;
                    if (bean != null) {
                        songInfoBean = bean.getSong_info();
                    }
                    if (bean != null) {
                        infoBean = bean.getInfo();
                    }
                    if (songInfoBean == null || infoBean == null) {
                        ToastUtils.show(getContext(), "数据异常");
                        return;
                    }
                    // Opens the confirmation dialog; the delete request only runs if the user
                    // confirms there.
                    confirmDelete(bean, infoBean.getWorks_id(), songInfoBean.getSong_id());
                    // 点击删除
                    reportAction(bean.getInfo().getPraise_id(), "删除");
                } else {
                    // Reporting requires login; logged-out users are handed to NavigationUtils.startLoginFragment
                    // instead.
                    if (!EnvironmentHelper.isLogin()) {
                        NavigationUtils.startLoginFragment(MyDynamicFragment.this, "其他");
                        return;
                    }
                    // The report page gets the work's report id and the list owner's id.
                    ReportArticleLauncher.openArticleReport(getContext(), bean.getInfo().getReport_id(), String.valueOf(getUserId()));
                    // 客态举报
                    reportActionWithInput(bean.getInfo().getPraise_id(), "举报", "");
                }
            }

            @Override
            public void onNegativeClick() {
            }
        });
        dialog.showDialog();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no EventBus handler runs against a fragment whose player has been
        // released.
        EventBus.getDefault().unregister(this);
        if (dynamicPlayer != null) {
            dynamicPlayer.release();
        }
        PlaybackServiceUtil.removePlayStateListener(fragmentHandler);
        super.onDestroy();
        // Cancels the pending day-change redraw so it cannot fire on a destroyed fragment.
        RxSubscriptionHelper.unsubscribe(refreshSubscription);
    }

    @Override
    public String getPageFoTag() {
        // Used as the page tag in every click and exposure record sent from this fragment.
        return "动态";
    }
}
