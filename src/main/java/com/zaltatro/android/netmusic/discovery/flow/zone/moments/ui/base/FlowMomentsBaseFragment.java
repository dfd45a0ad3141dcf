/*
 * Shows a single moment with its header, playback area, like/comment/share bar and the comment
 * list below it. prepareData reads the bean, zone id and zone type from the arguments.
 * onActivityCreated then builds the views, the presenter and the MomentsDataLoader, and registers
 * for login, logout and play-state broadcasts and for EventBus events. When only a zone id is
 * present, comment requests are held back until momentsActions loads the bean. onFlowDataLoaded
 * then stores it, resets comment paging and binds the header. The presenter and loader are kept in
 * `listeners` and `statusDispatcher`; onDestroy releases them and unregisters both channels, and
 * subclasses supply the header view and source key.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.CommentDataSource;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.app.common.comment.entity.CmmExtData;
import com.zaltatro.android.app.player.comment.CommentController;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.common.comment.CommentListAdapter;
import com.zaltatro.android.app.player.widget.PlayerImageButton;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.netmusic.bills.common.CountFormatter;
import com.zaltatro.android.netmusic.discovery.flow.core.base.FlowListener;
import com.zaltatro.android.netmusic.discovery.flow.stat.FlowStatKeys;
import com.zaltatro.android.netmusic.discovery.flow.user.UserStatusDispatcher;
import com.zaltatro.android.netmusic.discovery.flow.zone.FlowUtils;
import com.zaltatro.android.netmusic.discovery.flow.zone.event.FlowEvent;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsDetailContract;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsHeaderContract;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.data.MomentsDataLoader;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.data.MomentsDataSource;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter.MomentsPresenter;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.adapter.MomentsCommentAdapter;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.header.MomentsPlaybackView;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.header.MomentsSummaryView;
import com.zaltatro.android.netmusic.discovery.flow.zone.widget.CommentIconText;
import com.zaltatro.android.userCenter.newest.event.FlowUpdateEvent;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FlowMomentsBaseFragment extends CommentsListFragment implements FragmentMenuDelegate.MenuCallback, MomentsDetailContract.MomentsViewCallback {
    protected BaseFlowBean flowBean;
    protected View headerView;
    private MomentsHeaderContract.MomentsPlaybackController playbackController;
    private MomentsPresenter presenter;
    private View refreshView;
    private Animation clickAnimation;
    protected CommentIconText commentIcon;
    protected TextView countText;
    private View emptyView;
    private View headerRootView;
    private View actionBarView;
    protected PlayerImageButton likeButton;
    protected CommentIconText likeIcon;
    private View loadingView;
    protected KGImageView coverImage;
    protected int zoneType;
    protected MomentsDetailContract.MomentsActions momentsActions;
    protected MomentsHeaderContract.MomentsSummaryBinder summaryBinder;
    protected int zoneId;
    /**
     * Seeded with the login state at construction time; userStateReceiver keeps it current, and it
     * forwards each change to the presenter and data loader registered in initMomentsViews and
     * initMomentsPresenter.
     */
    protected UserStatusDispatcher statusDispatcher = new UserStatusDispatcher(EnvironmentHelper.isLogin());
    /**
     * Holds the presenter and the data loader, in that order; releaseListeners calls release on
     * each of them in onDestroy.
     */
    protected ArrayList<FlowListener> listeners = new ArrayList<>(2);
    /**
     * Attached to the error layout's R.id.m9 button. It does nothing while offline; otherwise it
     * lets the base class prepare a retry and then runs reloadData.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        public void handleClick(View view) {
            if (!DisplayUtils.isNetworkAvailable(FlowMomentsBaseFragment.this.getContext())) {
                return;
            }
            FlowMomentsBaseFragment.this.prepareRetry();
            FlowMomentsBaseFragment.this.reloadData();
        }

        @Override
        public void onClick(View view) {
            // click collection must never break the click itself
            try {
                DataCollector.getInstance().onClick(view);
            } catch (Throwable e) {
            }
            handleClick(view);
        }
    };
    /**
     * Maps logout and login-success broadcasts onto statusDispatcher, and play-state changes onto
     * the onPlayStateChanged hook, which is empty here and left for subclasses.
     */
    private BroadcastReceiver userStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_logout".equals(action)) {
                FlowMomentsBaseFragment.this.statusDispatcher.onLoginStateChanged(false);
            } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                FlowMomentsBaseFragment.this.statusDispatcher.onLoginStateChanged(true);
            } else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                FlowMomentsBaseFragment.this.onPlayStateChanged();
            }
        }
    };
    /**
     * Shared by R.id.m9 and the three action-bar buttons wired in getActionBarView. m9 refreshes
     * comments only when the network is up, h1o scrolls to the comments and reports the click, h1r
     * toggles the like, and h1t shares.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        public void handleClick(View view) {
            switch (view.getId()) {
                case R.id.m9:
                    if (!DisplayUtils.isNetworkAvailable(FlowMomentsBaseFragment.this.getContext())) {
                        return;
                    }
                    FlowMomentsBaseFragment.this.commentDataSource.refresh();
                    break;
                case R.id.h1o:
                    FlowMomentsBaseFragment.this.scrollToComments();
                    FlowMomentsBaseFragment.this.reportCommentClick();
                    break;
                case R.id.h1r:
                    FlowMomentsBaseFragment.this.onLikeClick(FlowMomentsBaseFragment.this.likeIcon);
                    break;
                case R.id.h1t:
                    FlowMomentsBaseFragment.this.shareFlow();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // click collection must never break the click itself
            try {
                DataCollector.getInstance().onClick(view);
            } catch (Throwable e) {
            }
            handleClick(view);
        }
    };

    protected abstract View createHeaderView(ViewGroup headerContainer);

    protected abstract String getSourceKey();

    /**
     * True when the bean must still be fetched: no bean came with the arguments, but a positive
     * zone id did.
     */
    protected boolean isLoadingById() {
        return this.flowBean == null && this.zoneId > 0;
    }

    /**
     * True when there is nothing to show or fetch. For example, a null bean with zoneId 0 (the
     * getInt default when the key is absent) leads reloadData to the empty state.
     */
    protected boolean isNoZoneData() {
        return this.flowBean == null && this.zoneId <= 0;
    }

    @Override
    public void onActivityCreated(android.os.Bundle bundle) {
        super.onActivityCreated(bundle);
        initMomentsViews();
        initMomentsPresenter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        BroadcastHelper.registerReceiver(this.userStateReceiver, intentFilter);
        // the comments page base has registered the page already
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void requestComments() {
        // comments are requested once the flow itself has been loaded by id
        if (isLoadingById()) {
            return;
        }
        super.requestComments();
    }

    /**
     * Picks one of three paths. With only an id, it loads the flow (or shows the empty state when
     * offline), and onFlowDataLoaded finishes the job. With neither a bean nor an id, it shows the
     * empty state. With a bean, it binds it at once and turns pull-to-refresh off.
     */
    protected void reloadData() {
        if (isLoadingById()) {
            if (!DisplayUtils.isNetworkAvailable(getContext())) {
                showEmptyState();
                return;
            }
            showLoading();
            this.momentsActions.loadFlow();
        } else if (isNoZoneData()) {
            showEmptyState();
        } else {
            bindFlowData();
            this.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Builds the header and the playback, presenter and summary objects. The presenter is created
     * after playbackController because its constructor takes it. The presenter is then added to
     * `listeners` and `statusDispatcher` so it gets login changes and is released on destroy.
     */
    private void initMomentsViews() {
        this.inputView.setShowEmotion(false);
        this.inputView.setShowPicture(false);
        this.inputView.setShowAt(false);
        this.inputView.setShowShare(false);
        this.optionalView.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);
        this.headerView = createHeaderView(this.listView);
        this.listView.addHeaderView(this.headerView);
        this.errorLayout.findViewById(R.id.m9).setOnClickListener(this.retryClickListener);
        this.playbackController = new MomentsPlaybackView($(R.id.h1e), this.contentLayout);
        this.presenter = new MomentsPresenter(this, this.playbackController);
        this.summaryBinder = new MomentsSummaryView($(R.id.h1c));
        addSkinUpdate(this.playbackController);
        this.listeners.add(this.presenter);
        this.statusDispatcher.addListener(this.presenter);
        this.headerRootView = $(R.id.h1v);
        this.emptyView = $(R.id.h1w);
        this.loadingView = $(R.id.h1x);
        this.refreshView = $(R.id.h1y);
        setOnClickListeners(this.headerClickListener, $(R.id.m9));
    }

    private void initMomentsPresenter() {
        // The cast relies on createDataSource having produced a MomentsDataSource. flowBean may
        // still be null here; onFlowDataLoaded calls setFlowData again once the bean arrives.
        MomentsDataLoader momentsDataLoader = new MomentsDataLoader(this, (MomentsDataSource) this.commentDataSource);
        this.statusDispatcher.addListener(momentsDataLoader);
        this.momentsActions = momentsDataLoader;
        this.momentsActions.setFlowData(this.flowBean, this.zoneId, this.zoneType);
        this.listeners.add(this.momentsActions);
    }

    /**
     * Arguments are read before the base class continues, so flowBean, zoneId and the "follow"
     * request source are already set for the rest of its setup.
     */
    @Override
    protected void prepareData() {
        readArguments();
        super.prepareData();
    }

    /**
     * Overwrites any request source passed in with "follow", which createDataSource later copies
     * onto the data source. Missing int keys read as 0.
     */
    protected void readArguments() {
        getArguments().putString("key_request_source", "follow");
        this.flowBean = (BaseFlowBean) getArguments().getParcelable("zone_data_key");
        this.zoneId = getArguments().getInt("zone_id_key");
        this.zoneType = getArguments().getInt("zone_type_key");
    }

    @Override
    protected CommentListAdapter createCommentAdapter() {
        return new MomentsCommentAdapter(this, this.listView, this.adapterListener);
    }

    @Override
    protected CommentDataSource createDataSource(CommentsFragment fragment, String coid, String host, String code) {
        MomentsDataSource dataSource = new MomentsDataSource(this, this.requestHash, host, this.childrenName, this.commentId);
        dataSource.setCodeGenerator(getArguments().getString("cmt_code_generator"));
        dataSource.setRequestSource(getArguments().getString("key_request_source"));
        dataSource.setCommentSource("kugouaccount");
        return dataSource;
    }

    @Override
    public void updateTitle() {
        if (TextUtils.isEmpty(getTitleDelegate().getTitle())) {
            getTitleDelegate().setTitle("动态详情");
        } else {
            postFlowUpdate();
        }
        updateHeaderCount();
    }

    /**
     * countText exists only after getActionBarView has run from initInputBar, hence the null
     * check. The like button is clipped and the count is shown only for a positive count; a zero
     * count leaves the text empty.
     */
    private void updateHeaderCount() {
        if (this.countText != null) {
            this.likeButton.setImageResource(R.drawable.elx);
            this.likeButton.setShouldClip(this.commentCount > 0);
            this.likeButton.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET));
            this.countText.setText(this.commentCount > 0 ? CountFormatter.format(this.commentCount) : "");
        }
    }

    /**
     * Writes the current comment count into the bean, then posts a type-1 FlowEvent with that
     * count and a FlowUpdateEvent carrying the bean, so other pages showing the same flow can
     * update. It does nothing without a bean.
     */
    private void postFlowUpdate() {
        BaseFlowBean baseFlowBean = this.flowBean;
        if (baseFlowBean != null) {
            baseFlowBean.commentCount = this.commentCount;
            EventBus.getDefault().post(new FlowEvent(1, this.zoneType, this.zoneId, this.flowBean.commentCount));
            EventBus.getDefault().post(new FlowUpdateEvent(this.flowBean));
        }
    }

    protected void onPlayStateChanged() {
    }

    /**
     * Only type-2 events are handled, and only once a bean is present. They redraw the like state
     * from the bean's likeCount.
     */
    public void onEventMainThread(FlowEvent event) {
        if (event.type == 2 && this.flowBean != null) {
            updateLikeCount(this.flowBean.likeCount);
        }
    }

    @Override
    protected void initInputBar() {
        this.inputView = new FlowMomentsCommentView(getActivity(), (ViewGroup) this.bgView, getActionBarView(), this);
        initInputListeners();
        if (this.commentDelegate != null) {
            this.commentDelegate.setInputView(this.inputView);
        }
    }

    /**
     * Inflates the action bar once and caches it, together with its cover, like button, count and
     * icon views. It tints the cover with the skin colour and binds the comment, like and share
     * buttons to headerClickListener.
     */
    private View getActionBarView() {
        if (this.actionBarView == null) {
            this.actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.aby, null, false);
            this.coverImage = (KGImageView) ViewUtils.find(this.actionBarView, R.id.h1u);
            this.coverImage.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET));
            this.likeButton = (PlayerImageButton) ViewUtils.find(this.actionBarView, R.id.h1p);
            this.countText = (TextView) ViewUtils.find(this.actionBarView, R.id.h1q);
            this.likeIcon = (CommentIconText) ViewUtils.find(this.actionBarView, R.id.vi);
            this.commentIcon = (CommentIconText) ViewUtils.find(this.actionBarView, R.id.h1s);
            ViewUtils.setClickListener(this.headerClickListener,
                    new View[]{ViewUtils.find(this.actionBarView, R.id.h1o),
                    ViewUtils.find(this.actionBarView, R.id.h1r), ViewUtils.find(this.actionBarView, R.id.h1t)});
        }
        return this.actionBarView;
    }

    /**
     * Needs a non-null flowBean and an action bar that has already been inflated. Both icons take
     * the bean's liked flag, and commentIcon shows the formatted count, or nothing when the count
     * is 0 or less.
     */
    protected void updateLikeCount(int likeCount) {
        String formatCommon = CountFormatter.format(likeCount);
        this.likeIcon.setLike(this.flowBean.liked);
        this.commentIcon.setLike(this.flowBean.liked);
        this.commentIcon.setText(likeCount <= 0 ? "" : formatCommon);
    }

    @Override
    public void onViewAttached(View headerView) {
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        if (isLoadingById()) {
            return;
        }
        menu.add(0, R.id.vc, 0, "分享");
        if (isOwnFlow()) {
            menu.add(0, R.id.v9, 0, "删除");
        } else if (canReport()) {
            menu.add(0, R.id.vb, 0, "举报");
        }
    }

    /**
     * Reportable flow types are 4, 5, 6 and 7; without a bean, nothing is reportable.
     */
    private boolean canReport() {
        BaseFlowBean baseFlowBean = this.flowBean;
        if (baseFlowBean == null) {
            return false;
        }
        return baseFlowBean.type == 4 || this.flowBean.type == 5 || this.flowBean.type == 6 || this.flowBean.type == 7;
    }

    /**
     * Matches the logged-in user id against the flow author's id; without a bean, this is false.
     */
    protected boolean isOwnFlow() {
        return this.flowBean != null && EnvironmentHelper.getUserId() == this.flowBean.userId;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.v9:
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    return;
                }
                this.momentsActions.deleteFlow();
                return;
            case R.id.vb:
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(getContext(), getSourcePath(), "评论");
                    return;
                } else {
                    this.momentsActions.reportFlow();
                    return;
                }
            case R.id.vc:
                shareFlow();
                return;
            default:
                return;
        }
    }

    /**
     * Both the share action and its statistic are skipped when offline or when no bean is loaded.
     */
    protected void shareFlow() {
        if (DisplayUtils.isNetworkAvailable(getContext()) && this.flowBean != null) {
            this.momentsActions.share();
            reportShareClick();
        }
    }

    /**
     * Logged-out users are sent to login, and no like or statistic is recorded; otherwise the
     * loader toggles the like on the given view.
     */
    protected void onLikeClick(View targetView) {
        if (!EnvironmentHelper.isLogin()) {
            KGSystemUtil.startLoginFragment(getContext(), getSourcePath(), "赞");
            return;
        }
        this.momentsActions.toggleLike(targetView);
        reportLikeClick();
    }

    /**
     * The three report methods send the flow type and content id, with a source of the form
     * "<sourcePath>/<category>/<userId>"; each does nothing without a bean.
     */
    private void reportCommentClick() {
        if (this.flowBean != null) {
            StatisticsReporter.report(new EasyTraceTask2(FlowStatKeys.CLICK_COMMENT).setSvar1("" + this.flowBean.type).setSvar2(this.flowBean.contentId).setSource(getSourcePath() + "/" + this.flowBean.category + "/" + this.flowBean.userId));
        }
    }

    private void reportLikeClick() {
        if (this.flowBean != null) {
            StatisticsReporter.report(new EasyTraceTask2(FlowStatKeys.CLICK_LIKE).setSvar1("" + this.flowBean.type).setSvar2(this.flowBean.contentId).setSource(getSourcePath() + "/" + this.flowBean.category + "/" + this.flowBean.userId));
        }
    }

    private void reportShareClick() {
        if (this.flowBean != null) {
            StatisticsReporter.report(new EasyTraceTask2(FlowStatKeys.CLICK_SHARE).setSvar1("" + this.flowBean.type).setSvar2(this.flowBean.contentId).setSource(getSourcePath() + "/" + this.flowBean.category + "/" + this.flowBean.userId));
        }
    }

    /**
     * Top margin that attachDeletedTipView gives the deleted-flow container; it is 0 here and
     * subclasses can override it.
     */
    protected int getHeaderTopOffset() {
        return 0;
    }

    @Override
    protected boolean canPullToRefresh() {
        return false;
    }

    @Override
    protected String getCommentSource() {
        return "kugouaccount";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseListeners();
        BroadcastHelper.unregisterReceiver(this.userStateReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public com.zaltatro.common.base.AbsFrameworkActivity getHostActivity() {
        return super.getHostActivity();
    }

    @Override
    public void playClickAnimation(View view) {
        view.startAnimation(getClickAnimation());
    }

    @Override
    public void onLikeCountChanged(int count) {
        updateLikeCount(count);
    }

    @Override
    public void onFlowDataLoaded(BaseFlowBean baseFlowBean, int dataCode) {
        // A null bean is either a deleted flow (code 31729) or a failed load, which shows the
        // empty state.
        if (baseFlowBean == null) {
            // 31729: the flow has been deleted
            if (dataCode == 31729) {
                showDeletedState();
                return;
            } else {
                showEmptyState();
                return;
            }
        }
        // Zone id and type are taken from the loaded bean, so later events, menu checks and
        // statistics use the real values rather than the arguments.
        this.flowBean = baseFlowBean;
        this.zoneId = this.flowBean.getZoneId();
        this.zoneType = this.flowBean.type;
        this.momentsActions.setFlowData(this.flowBean, this.zoneId, this.zoneType);
        // When no childrenId came with the arguments, the loaded bean's childrenId is used. Then
        // paging is reset and the first comment request goes out, the one requestComments held
        // back.
        if (TextUtils.isEmpty(this.childrenId)) {
            this.childrenId = Long.toString(this.flowBean.childrenId);
            this.commentDataSource.setChildrenId(this.childrenId);
        }
        this.commentDataSource.resetPage();
        this.commentDataSource.refresh();
        bindFlowData();
        showContent();
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Forwards a new count to the presenter, with 0 as the second value.
     */
    @Override
    public void onCountChanged(int count) {
        this.presenter.updateCount(count, 0);
    }

    /**
     * Requires flowBean to be non-null. It builds the comment key from the flow type, zone id and
     * sub key, and uses it for both key fields of CmmExtData. That data is stored in the arguments
     * and on the data source, which is cast to CommentController.
     */
    protected void bindFlowData() {
        getTitleDelegate().setMenuCallback(this);
        this.presenter.bindData(this.flowBean);
        String summary = FlowUtils.buildCommentKey(this.flowBean.type, this.flowBean.getZoneId(), FlowUtils.getSubKey(this.flowBean));
        CmmExtData extData = new CmmExtData(summary, summary, this.flowBean.userId);
        getArguments().putParcelable("key_ext_data", extData);
        ((CommentController) this.commentDataSource).setExtData(extData);
        this.summaryBinder.bindSource(getSourceKey());
        updateLikeCount(this.flowBean.likeCount);
    }

    /**
     * The four page states below each show exactly one of loading, error, deleted and content.
     * They pass the raw View visibility constants to setHeaderVisibility: 4 (INVISIBLE) keeps the
     * placeholders' space, 0 shows them, and 8 (GONE) removes them.
     */
    private void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        this.deletedContainer.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        setHeaderVisibility(4);
    }

    private void showContent() {
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.deletedContainer.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
        setHeaderVisibility(0);
    }

    protected void showEmptyState() {
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.deletedContainer.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        setHeaderVisibility(8);
    }

    /**
     * The deleted container is moved under bgView first, so it can be shown while contentLayout is
     * hidden.
     */
    private void showDeletedState() {
        attachDeletedTipView();
        this.deletedContainer.setVisibility(View.VISIBLE);
        this.deletedText.setText("你查看的动态已被删除");
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        setHeaderVisibility(4);
    }

    /**
     * Only acts when the container has a parent. It is then moved under bgView if bgView is a
     * ViewGroup, its padding is cleared, and it gets a top margin of getHeaderTopOffset while its
     * text gets a 20dp top margin.
     */
    protected void attachDeletedTipView() {
        if (this.deletedContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.deletedContainer.getParent()).removeView(this.deletedContainer);
            if (this.bgView instanceof ViewGroup) {
                ((ViewGroup) this.bgView).addView(this.deletedContainer);
            }
            this.deletedContainer.setPadding(0, 0, 0, 0);
            ((ViewGroup.MarginLayoutParams) this.deletedContainer.getLayoutParams()).setMargins(0, getHeaderTopOffset(), 0, 0);
            ((ViewGroup.MarginLayoutParams) this.deletedText.getLayoutParams()).setMargins(0, DisplayUtil.dip2px(KGApplication.getContext(), 20.0f), 0, 0);
        }
    }

    @Override
    public boolean hasKtvMiniBar() {
        return false;
    }

    /**
     * With no comments, it targets position 0 with an offset of minus the header height, so the
     * header scrolls just out of view. For example, a 600px header gives setSelectionFromTop(0,
     * -600). Otherwise it targets the first row after the list headers, with its top at 0.
     */
    private void scrollToComments() {
        if (this.listView != null && this.adapter != null) {
            int offset = 0;
            final int position = this.adapter.getCount() == 0 ? 0 : this.listView.getHeaderViewsCount();
            if (this.adapter.getCount() == 0) {
                offset = -this.headerView.getHeight();
            }
            this.listView.smoothScrollToPositionFromTop(position, offset, 250);
            final int top = offset;
            // settle on the exact position once the smooth scroll has finished
            this.listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FlowMomentsBaseFragment.this.listView.setSelectionFromTop(position, top);
                }
            }, 250L);
        }
    }

    /**
     * A null or empty list is skipped; otherwise each listener is released in insertion order.
     */
    private void releaseListeners() {
        if (CollectionUtils.isEmpty((Collection) this.listeners)) {
            return;
        }
        for (FlowListener listener : this.listeners) {
            listener.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.playbackController != null) {
            this.playbackController.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.listView.requestLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.playbackController != null) {
            this.playbackController.pause();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (this.playbackController != null) {
            this.playbackController.pause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (this.playbackController != null) {
            this.playbackController.resume();
        }
    }

    /**
     * Loaded once and cached, so every click reuses the same Animation instance.
     */
    private Animation getClickAnimation() {
        if (this.clickAnimation == null) {
            this.clickAnimation = AnimationUtils.loadAnimation(KGApplication.getContext(), R.anim.de);
        }
        return this.clickAnimation;
    }

    /**
     * Passes the visibility value on to the comment view's two placeholders; before initInputBar
     * has created the input view, it does nothing.
     */
    protected void setHeaderVisibility(int visibility) {
        if (this.inputView != null) {
            ((FlowMomentsCommentView) this.inputView).setPlaceholderVisibility(visibility);
        }
    }

    @Override
    protected String getEmptyText() {
        return "还没有人发帖，快来抢沙发吧！";
    }

    /**
     * One-shot: the argument flag is cleared before scrolling, so later empty, refresh or data
     * callbacks do not scroll again. The 250 ms delay lets the list lay out first.
     */
    public void scrollToCommentsIfRequested() {
        if (getArguments().getBoolean("zone_show_comment_key", false)) {
            getArguments().putBoolean("zone_show_comment_key", false);
            this.headerRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FlowMomentsBaseFragment.this.scrollToComments();
                }
            }, 250L);
        }
    }

    @Override
    protected void showLoadingView() {
        if (KGLog.DEBUG) {
            KGLog.d("FlowMomentsBaseFragment", "showLoadingView");
        }
        this.commentDataSource.setLoading(false);
        this.headerRootView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.GONE);
        setHeaderVisibility(0);
    }

    @Override
    protected void showEmptyView() {
        if (KGLog.DEBUG) {
            KGLog.d("FlowMomentsBaseFragment", "showEmptyView");
        }
        this.commentCount = 0;
        updateHeaderCount();
        postFlowUpdate();
        this.adapter.clearData();
        this.adapter.resetFooter();
        this.commentDataSource.setLoading(false);
        this.headerRootView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.GONE);
        setHeaderVisibility(0);
        scrollToCommentsIfRequested();
    }

    @Override
    public void showRefreshView() {
        if (KGLog.DEBUG) {
            KGLog.d("FlowMomentsBaseFragment", "showRefreshView");
        }
        this.commentDataSource.setLoading(false);
        this.headerRootView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.refreshView.setVisibility(View.VISIBLE);
        updateFooterState();
        setHeaderVisibility(0);
        scrollToCommentsIfRequested();
    }

    @Override
    public void onDataLoaded() {
        this.headerRootView.post(new Runnable() {
            @Override
            public void run() {
                if (!FlowMomentsBaseFragment.this.adapter.isEmpty()) {
                    FlowMomentsBaseFragment.this.setHeaderVisibility(0);
                    FlowMomentsBaseFragment.this.headerRootView.setVisibility(View.GONE);
                }
            }
        });
        scrollToCommentsIfRequested();
    }

    @Override
    public Initiator getInitiator() {
        return Initiator.create(getPageKey());
    }
}
