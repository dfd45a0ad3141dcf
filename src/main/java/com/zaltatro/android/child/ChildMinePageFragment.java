/*
 * Builds the child-mode personal page: a collapsing header with avatar, nickname, VIP marks and
 * follow/fan counts, a row of shortcut entries, and a three-page swipe area for dynamics, liked
 * videos and own videos. Most state flows through refreshUserInfo, which runs on resume, on login
 * and logout broadcasts, on baby-info events and on retry. It reads cached baby info from
 * ChildManager, updates the header, queues prompt dialogs and, when logged in, fetches the profile
 * from VideoApi and reloads the pages whose counts changed. A separate red-point request drives
 * the weekly-report marker. Clicks pass through onClick into handleClick, which dispatches on view
 * id.
 */
package com.zaltatro.android.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.ListenSlideFragment;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.setting.SettingChangedEvent;
import com.zaltatro.android.app.video.base.BaseOnlyErrorFragment;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.entity.KGChildUserInfo;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.app.video.home.MyLikeVideoFragment;
import com.zaltatro.android.app.video.home.MyVideoFragment;
import com.zaltatro.android.app.video.home.PageSwitchCallback;
import com.zaltatro.android.app.video.home.dynamic.MyDynamicFragment;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.app.video.player.LikeEvent;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegate;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.helper.UserDataSyncer;
import com.zaltatro.android.child.ktv.entity.WeeklyReportStatus;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.child.state.ChildMsgEvent;
import com.zaltatro.android.child.state.ChildTaskEvent;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.KGPendantAvatar;
import com.zaltatro.android.download.DownloadManagerMainFragment;
import com.zaltatro.android.download.DownloadTaskManager;
import com.zaltatro.android.msgcenter.MessageCenterFragment;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.bills.special.superior.widget.SpecialFunctionTextView2;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.userCenter.UserCenterEvent;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogQueue;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.location.LocationConfig;
import com.zaltatro.common.msgcenter.MessageCenter;
import com.zaltatro.common.msgcenter.entity.MsgType;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.userinfo.store.UserInfoManager;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.KGTransImageButton;
import com.zaltatro.common.widget.loading.LoadingManager;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.musicfees.ui.dialog.VipExpiryDialog;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicSyncer;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncHelper;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.uilib.widget.imageview.KGUIImageView;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The fragment is its own click listener, so almost every clickable header view and entry
 * registers this and is told apart by view id in handleClick.
 */
@PageId(769476479)
public class ChildMinePageFragment extends BaseOnlyErrorFragment implements View.OnClickListener {
    private TextView followCountView;
    private TextView fansCountView;
    private TextView locationView;
    private MyDynamicFragment dynamicFragment;
    private MyLikeVideoFragment likeVideoFragment;
    private MyVideoFragment videoFragment;
    /**
     * Guard for the profile request in refreshUserInfo; it is set before the call and cleared in
     * both callbacks, so at most one profile fetch is in flight.
     */
    private boolean userInfoRequesting;
    private TextView unreadBadge;
    private KGUIImageView headerImage;
    private KGPendantAvatar toolbarAvatar;
    private TextView nicknameText;
    private View statsView;
    /**
     * Bar under the status bar whose bottom edge is the lowest height the header image may shrink
     * to; it is shown once the header has scrolled a third of its range.
     */
    private View headerSpacer;
    private View subtitleContainer;
    private View reportView;
    private View loadingView;
    private View placeholderView;
    private TextView placeholderText;
    /**
     * Derived from ChildManager's baby info on every refreshUserInfo; both are false when no baby
     * info is cached. They choose the subtitle badge and where the category entry leads.
     */
    boolean isBabyVip, isBabyLinked;
    /**
     * Last profile returned by the server, or null before the first success and after logout. Its
     * counts are compared with each new response to decide which pages reload.
     */
    KGChildUserInfo userInfo;
    private SpecialFunctionTextView2 historyEntry;
    private SpecialFunctionTextView2 favoriteEntry;
    private SpecialFunctionTextView2 downloadEntry;
    private SpecialFunctionTextView2 localEntry;
    private SpecialFunctionTextView2 recordEntry;
    private SpecialFunctionTextView2 categoryEntry;
    private KGTransImageButton scanButton;
    private KGTransImageButton settingsButton;
    private KGTransImageButton messageButton;
    private ImageView vipBadge, vipIcon;
    private KGPendantAvatar avatar;
    private TextView signInText;
    private TextView subtitleText;
    private LinearLayout contentLayout;
    private KGTransImageButton actionButton;
    private View taskView;
    /**
     * True once the weekly report has been requested by setUserVisibleHint; logout resets it so
     * the next visible, logged-in state asks again.
     */
    private boolean weeklyRequested;
    private View weeklyView;
    /**
     * In-flight guard for loadWeeklyReport, cleared in both its success and error callbacks.
     */
    private boolean weeklyRequesting;

    /**
     * Tags for the three swipe pages in page order; index 0 is the dynamic page, 1 liked videos
     * and 2 own videos, matching the positions used by switchPage.
     */
    private String[] tabTags = {"child_mine_dynamic", "child_mine_like_video", "child_mine_video"};
    /**
     * Base tab titles; updateStatsText appends a count to each one, and refreshUserInfo indexes
     * them by the pager's current item, so their order and length must match tabTags.
     */
    private String[] tabTitles = {"", "", ""};

    /**
     * Reacts to login, logout, cloud-music-saved and account-cancellation broadcasts registered in
     * onViewCreated. An action that matches none of the branches below, such as login_faild from
     * the filter, does nothing.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_login".equals(action)
                    || "com.zaltatro.android.user_logout".equals(action)) {//用户登录或者退出登录
                if ("com.zaltatro.android.user_logout".equals(action)) {
                    // On logout the shared coin balance is zeroed before the refresh, so task
                    // views read zero for the logged-out user.
                    KGChildUtil.mTaskBalanceCoins = 0;
                }
                // The header and the unread badge refresh before the login-success handling, so
                // they update even when the cloud sync below returns early.
                refreshUserInfo();
                updateUnreadCount();

                if ("com.zaltatro.android.user_login_success".equals(action)) {
                    //未同步过歌单才需要去同步下
                    if (!AppSettings.getInstance().isPlaylistMerged()) {
                        // The merged flag is raised before either sync path starts; syncCloudMusic
                        // clears it again when it finishes.
                        CloudMusicUtil.isMerged = true;
                        // Outside save-traffic mode the playlist syncs at once and the method
                        // returns, so this broadcast does not load the weekly report. In
                        // save-traffic mode only a merge request without a callback is sent, and
                        // the weekly report still loads.
                        if (!DisplayUtils.isSaveTrafficMode(getApplicationContext())) {
                            syncCloudMusic();
                            return;
                        } else {
                            CloudSyncHelper.requestMerge((CloudSyncHelper.CloudSyncCallback) null);
                        }
                    }

                    // A missing extra defaults to -1, which loads the report; only login mode 2
                    // skips it.
                    if (intent.getIntExtra("key_login_mode", -1) != 2) {
                        loadWeeklyReport();
                    }
                }
                if ("com.zaltatro.android.user_logout".equals(action)) {
                    // Clearing this lets setUserVisibleHint request the weekly report again after
                    // the next login.
                    weeklyRequested = false;
                }
            } else if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
                // syncCloudMusic sends this same broadcast when it finishes, so this branch syncs
                // again only while the playlist is still unmerged and a positive user id exists.
                if (!AppSettings.getInstance().isPlaylistMerged() && EnvironmentHelper.getUserId() > 0) {
                    syncCloudMusic();
                }
            } else if ("com.zaltatro.android.cancellation_account".equals(intent.getAction())) {
                // Status 0 shows a toast. Status 1 clears the stored user info and shows the login
                // tips dialog, but only when the cancelled id equals the current user id. Any
                // other status does nothing.
                long kugouid = intent.getLongExtra("kugouid", 0);
                int status = intent.getIntExtra("status", 0);
                intent.getStringExtra("");
                if (status == 0) {
                    ToastUtils.show(ChildMinePageFragment.this.getContext(), "");
                } else if (status == 1 && EnvironmentHelper.getUserId() == kugouid) {
                    UserInfoManager.getInstance().clearUserInfo(SettingsManager.getInstance().getCurrentUserKey());
                    KGSystemUtil.showLoginTipsDialog(ChildMinePageFragment.this.getContext());
                }
            }
        }
    };

    /**
     * Asks the server for the weekly-report red point. A result of 0 shows the marker with an
     * endlessly repeating animation; any other result hides it. The guard stops a second request
     * while one is pending, and both callbacks clear it so later calls can request again.
     */
    private void loadWeeklyReport() {
        if (weeklyRequesting) {
            return;
        }
        weeklyRequesting = true;
        VideoApi.getInstance().getRedPointStatus(1)
                .enqueue(new BaseCallback<BaseResponse<WeeklyReportStatus>>() {
                    @Override
                    public void onSuccess(BaseResponse<WeeklyReportStatus> response) {
                        if (response.data.result == 0) {
                            weeklyView.setVisibility(View.VISIBLE);
                            // The animation starts only when none is attached, so repeated
                            // successes do not restart the spin.
                            if (weeklyView.getAnimation() == null) {
                                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.weekly_report_anim);
                                rotate.setRepeatCount(Animation.INFINITE);
                                weeklyView.startAnimation(rotate);
                            }
                        } else {
                            hideWeeklyReport();
                        }
                        weeklyRequesting = false;
                    }

                    @Override
                    public void handleError(int code, String responseBody) {
                        weeklyRequesting = false;

                    }
                });
    }

    private void hideWeeklyReport() {
        // The animation is cleared before hiding because it repeats forever and would otherwise
        // stay attached to the view.
        weeklyView.clearAnimation();
        weeklyView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here because the fragment machinery adds the returned view to
        // the container.
        return inflater.inflate(R.layout.child_mine_page_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is registered before initViews, and EventBus after it, so event handlers
        // such as the ChildBabyEvent refresh only run once the views they touch have been looked
        // up.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.login_faild");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.cloud_music_saved");
        filter.addAction("com.zaltatro.android.cancellation_account");
        BroadcastHelper.registerReceiver(loginReceiver, filter);

        initViews();
        EventBus.getDefault().register(this);

        // Requests the weekly-report marker once per view creation, whatever the login state;
        // setUserVisibleHint and login success can request it again.
        loadWeeklyReport();
    }

    @Override
    public void onDestroyView() {
        // Both registrations from onViewCreated are released here, before the base class tears
        // down, so no broadcast or event touches the views of a destroyed layout.
        BroadcastHelper.unregisterReceiver(loginReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View getContent() {
        // The base error fragment shows and hides this view around loading, empty and error
        // states; the profile success callback makes it visible again.
        return getSwipeDelegate().getViewPager();
    }

    @Override
    public void retry() {
        // From the error state, a logged-in user refetches the profile, and anyone else is sent to
        // the login page.
        if (EnvironmentHelper.isLogin()) {
            refreshUserInfo();
        } else {
            NavigationUtils.startLoginFragment(getActivity(), "");
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The cash-task hint is dismissed before the refresh. onResume also calls refreshData, so
        // one resume can run two refreshes; the userInfoRequesting guard keeps the second from
        // starting another fetch.
        CashTaskHintHelper.dismissHint();
        refreshData();
    }

    private void initViews() {
        enableSwipeDelegate(new PageSwitchCallback() {
            // Positions map to the pages added below in order 0, 1, 2. The dynamic page reports
            // through reportPageView and the other two through reportPageShow; any other position
            // reports nothing.
            public void switchPage(int position) {
                switch (position) {
                    case 0:
                        dynamicFragment.reportPageView();
                        break;
                    case 1:
                        likeVideoFragment.reportPageShow();
                        break;
                    case 2:
                        videoFragment.reportPageShow();
                        break;
                }
            }

            @Override
            public void onPageSwitched(int position) {
                // Tracking failures are swallowed so that a page switch always reaches switchPage.
                try {
                    DataCollector.getInstance().trackPageSwitch(this);
                } catch (Throwable e) {
                }
                switchPage(position);
            }
        });
        // Runs after the swipe delegate is enabled and before getSwipeDelegate is used to build
        // the pages below.
        initDelegates();

        // Looked up before the offset listener is attached because the listener reads its bottom
        // edge on every callback.
        headerSpacer = findViewById(R.id.header_spacer);
        ((KGUICombineScrollLayout) findViewById(R.id.combine_scroll_layout)).setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int headerHeight = 0;
            boolean heightCaptured = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (headerHeight == 0 && !heightCaptured) {
                    heightCaptured = true;
                    headerHeight = headerImage.getHeight();
                    // After the natural height has been read, the width-height ratio is cleared,
                    // and from then on the height is set only through the layout params below.
                    headerImage.setWHRatio(0f);
                }
                ViewGroup.LayoutParams params = headerImage.getLayoutParams();
                int newHeight = headerHeight + verticalOffset;
                // never shrink the header image above the bottom of the top bar
                if (newHeight < headerSpacer.getBottom()) {
                    newHeight = headerSpacer.getBottom();
                }
                // Layout params are reassigned only when the height really changes, which avoids a
                // relayout on callbacks that do not move the header.
                if (params.height != newHeight) {
                    params.height = newHeight;
                    headerImage.setLayoutParams(params);
                }
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The spacer bar shows once the header has scrolled at least a third of its range.
                // Example: with a total range of 300, an offset of -100 or beyond shows it, and
                // -99 hides it.
                if (Math.abs(verticalOffset) >= totalScrollRange / 3) {
                    headerSpacer.setVisibility(View.VISIBLE);
                } else {
                    headerSpacer.setVisibility(View.INVISIBLE);
                }
            }
        }, true);

        // Pages are added in tab order, named by their position, and tagged from tabTags.
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        // The dynamic page takes the current user id into its arguments when it is created, so
        // that id is fixed for the life of this view.
        dynamicFragment = createDynamicFragment();

        likeVideoFragment = new MyLikeVideoFragment();
        videoFragment = new MyVideoFragment();

        // Assigned here, after the offset listener above that reads it, but before any of that
        // listener's callbacks can use it.
        headerImage = (KGUIImageView) findViewById(R.id.header_image);
        builder.addPage(dynamicFragment, String.valueOf(0), tabTags[0]
        );
        builder.addPage(likeVideoFragment, String.valueOf(1), tabTags[1]
        );
        builder.addPage(videoFragment, String.valueOf(2), tabTags[2]
        );
        getSwipeDelegate().setTabEqualWidth(true);
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so
        // refreshUserInfo can call loadPage on any of them.
        getSwipeDelegate().setOffscreenPageLimit(2);
        getSwipeDelegate().setupPages(builder, 0);
        getSwipeDelegate().setSwipeEnabled(true);
        getSwipeDelegate().getTabView().setBackgroundColor(Color.TRANSPARENT);
        // The text size is set before setTabTitles so the titles are laid out at 16.
        getSwipeDelegate().getTabView().tabTextSize = 16;
        getSwipeDelegate().getTabView().setTabTitles(Arrays.asList(tabTitles));
        ((SwipeArcTabView) getSwipeDelegate().getTabView())
                .setIndicatorColor(getResources().getColor(R.color.skin_headline_text));
        getSwipeDelegate().selectPage(0, false);
        ((ViewGroup.MarginLayoutParams) headerSpacer.getLayoutParams()).topMargin += DisplayUtils.getStatusBarHeight();

        // Tapping a tab moves the pager to that page with animation.
        getSwipeDelegate().getTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int pos) {
                getSwipeDelegate().getViewPager().switchToPage(pos, true);
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        actionButton = (KGTransImageButton) findViewById(R.id.action_button);
        actionButton.setOnClickListener(this);
        toolbarAvatar = (KGPendantAvatar) findViewById(R.id.toolbar_avatar);
        toolbarAvatar.setOnClickListener(this);
        avatar = (KGPendantAvatar) findViewById(R.id.avatar);
        avatar.setOnClickListener(this);
        vipIcon = (ImageView) findViewById(R.id.vip_icon);
        vipBadge = (ImageView) findViewById(R.id.vip_badge);
        subtitleContainer = findViewById(R.id.subtitle_container);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        nicknameText.setOnClickListener(this);
        signInText = (TextView) findViewById(R.id.sign_in_text);
        signInText.setOnClickListener(this);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        subtitleText.setOnClickListener(this);
        scanButton = (KGTransImageButton) findViewById(R.id.scan_button);
        scanButton.setColorFilter(Color.WHITE);
        scanButton.setOnClickListener(this);
        settingsButton = (KGTransImageButton) findViewById(R.id.settings_button);
        settingsButton.setColorFilter(Color.WHITE);
        settingsButton.setOnClickListener(this);
        messageButton = (KGTransImageButton) findViewById(R.id.message_button);
        messageButton.setImageResource(R.drawable.child_mine_message_icon);
        messageButton.setColorFilter(Color.WHITE);
        messageButton.setOnClickListener(this);
        taskView = findViewById(R.id.task_view);
        // Clicks are tracked first; a tracking failure is swallowed so the task center still
        // opens.
        taskView.setOnClickListener(new View.OnClickListener() {
            public void handleTaskClick(View v) {
                reportClickEvent("", "");
                NavigationUtils.startTaskCenter();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleTaskClick(v);
            }
        });

        // Initial task-entry visibility. refreshUserInfo and ChildTaskEvent re-apply the same
        // rule, while SettingChangedEvent uses young mode instead.
        taskView.setVisibility(KGChildUtil.canShowTaskContent() ? View.VISIBLE : View.GONE);


        reportView = findViewById(R.id.report_view);
        reportView.setOnClickListener(this);
        ConstraintLayout.LayoutParams reportParams = (ConstraintLayout.LayoutParams) reportView.getLayoutParams();
        // The report view's width is a percentage of its constraint parent, read from a fraction
        // resource.
        reportParams.matchConstraintPercentWidth = PlayerViewUtils.getFraction(getResources(), R.fraction.report_view_width_percent);
        reportView.setLayoutParams(reportParams);
        weeklyView = findViewById(R.id.weekly_report_view);
        // Gives the entry container a white background with rounded corners of radius 15.
        BackgroundDrawableBuilder.create().setCornerRadius(15).setFillColor(Color.WHITE)
                .applyBackground(findViewById(R.id.entry_container));
        historyEntry = (SpecialFunctionTextView2) findViewById(R.id.history_entry);
        favoriteEntry = (SpecialFunctionTextView2) findViewById(R.id.favorite_entry);
        downloadEntry = (SpecialFunctionTextView2) findViewById(R.id.download_entry);
        localEntry = (SpecialFunctionTextView2) findViewById(R.id.local_entry);
        recordEntry = (SpecialFunctionTextView2) findViewById(R.id.record_entry);
        categoryEntry = (SpecialFunctionTextView2) findViewById(R.id.category_entry);

        fansCountView = (TextView) findViewById(R.id.fans_count);
        findViewById(R.id.fans_label).setOnClickListener(this);
        findViewById(R.id.fans_count).setOnClickListener(this);

        followCountView = (TextView) findViewById(R.id.follow_count);
        findViewById(R.id.follow_label).setOnClickListener(this);
        findViewById(R.id.follow_count).setOnClickListener(this);

        statsView = findViewById(R.id.stats_layout);

        locationView = (TextView) findViewById(R.id.location_text);
        // Each entry gets the shared style and this fragment as its click listener, so handleClick
        // dispatches on the entry's id.
        setupEntry(historyEntry, "", R.drawable.child_mine_history_icon);
        setupEntry(favoriteEntry, "", R.drawable.child_mine_favorite_icon);
        setupEntry(downloadEntry, "", R.drawable.child_mine_download_icon);
        setupEntry(localEntry, "", R.drawable.child_mine_local_icon);
        setupEntry(recordEntry, "", R.drawable.child_mine_record_icon);
        setupEntry(categoryEntry, "", R.drawable.child_mine_category_icon);


        FrameLayout frameLayout = new FrameLayout(getContext());
        int defaultHeight = (int) getResources().getDimension(R.dimen.child_mine_min_height);
        frameLayout.setMinimumHeight(defaultHeight);

        // Loading and placeholder views live in fields of the fragment, so they are inflated only
        // once per fragment instance, even when its view is recreated.
        if (loadingView == null) {
            loadingView = createLoadingView();
        }

        if (placeholderView == null) {
            placeholderView = createPlaceholderView();
        }

        // The forum tip appears only when the local flag is still enabled and the remote config
        // value is 1; the default of 0 keeps it hidden. Closing the tip turns the local flag off.
        if (AppSettings.getInstance().isForumTipEnabled()
                && ConfigManager.getInstance().getInt(AppConfigKeys.CHILD_FORUM_ENTRY, 0) == 1) {
            findViewById(R.id.forum_tip_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.forum_tip_entry).setOnClickListener(this);
            findViewById(R.id.forum_tip_close).setOnClickListener(this);
        }
        // The badge must be found before updateUnreadCount, which reads its layout params.
        unreadBadge = (TextView) findViewById(R.id.unread_badge);
        updateUnreadCount();

        vipIcon.setOnClickListener(this);
    }

    /**
     * Builds the dynamic page in owner mode for the user logged in at this moment.
     */
    private MyDynamicFragment createDynamicFragment() {
        MyDynamicFragment fragment = new MyDynamicFragment();
        Bundle args = new Bundle();
        args.putString("", getBIFoStr());
        args.putLong("user_id", EnvironmentHelper.getUserId());
        args.putBoolean("key_is_master", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes the unread badge by digit count at a fixed 15dp height. Examples: 0 hides it; 7 uses a
     * 15dp small background; 42 uses a 20dp medium one; 150 uses 27.5dp and shows "99+". The
     * layout params are changed in place rather than reassigned.
     */
    private void updateUnreadCount() {
        int count = MessageCenter.getUnreadCount(MsgType.CHILD, true);
        if (DebugLog.isDebug) {
            DebugLog.debug("", "updateUnreadMsg count:" + count);
        }
        ViewGroup.LayoutParams layoutParams = unreadBadge.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(15.0f);
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            layoutParams.width = DisplayUtils.dp2px(27.5f);
            unreadBadge.setBackgroundResource(R.drawable.unread_badge_bg_large);
            unreadBadge.setText("99+");
        } else if (count > 9) {
            layoutParams.width = DisplayUtils.dp2px(20);
            unreadBadge.setBackgroundResource(R.drawable.unread_badge_bg_medium);
            unreadBadge.setText(count + "");
        } else {
            layoutParams.width = DisplayUtils.dp2px(15);
            unreadBadge.setBackgroundResource(R.drawable.unread_badge_bg_small);
            unreadBadge.setText(count + "");
        }
    }

    /**
     * Rebuilds the header from cached baby info and the login state, queues any prompt dialogs,
     * sends exposure stats and then, if logged in, fetches the profile. The views must already be
     * found by initViews, since every branch dereferences them.
     */
    private void refreshUserInfo() {
        BabyInfoResponse.BabyInfo babyInfo = ChildManager.getInstance().babyInfo;
        isBabyVip = babyInfo != null && babyInfo.getVipStatus() == 1;
        isBabyLinked = babyInfo != null && babyInfo.getLinkStatus() == 1;

        String avatarSrc = ChildManager.getInstance().getDisplayName();
        if (avatar != null) {
            // The audit tag shows only for a logged-in user whose baby avatar check status is 0;
            // it is hidden when no baby info is cached.
            avatar.setAuditTagVisible(EnvironmentHelper.isLogin() && babyInfo != null && babyInfo.getAvatarCheckStatus() == 0);
        }

        // Each prompt is enqueued with its own priority, and the queue is told to show the next
        // one after 500 ms, so several prompts from one refresh are shown one at a time.
        showAvatarRejectedDialog();
        showVipTimeDialog();

        promptBabyInfo();
        DialogQueue.showNextDelayed(500);
        updateVipIcon();
        // Subtitle and VIP badge are reset to hidden first, so each branch below only turns on
        // what its case needs.
        subtitleText.setVisibility(View.GONE);
        vipBadge.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        if (!EnvironmentHelper.isLogin()) {
            toolbarAvatar.clear();
            avatar.clear();
            signInText.setText(KGChildUtil.getLoginText());
            nicknameText.setText(KGChildUtil.getLoginText());
            actionButton.setVisibility(View.GONE);
            subtitleContainer.setVisibility(View.GONE);
            // Logged out, the content area fills the parent, and both the report entry and the
            // weekly marker are hidden.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            reportView.setVisibility(View.GONE);
            hideWeeklyReport();
        } else {
            avatar.setAvatarSrc(avatarSrc);
            toolbarAvatar.setAvatarSrc(avatarSrc);
            String nickName = "";
            // With no baby info or no nickname, the header shows a fixed subtitle and the action
            // button that leads to the baby-info page.
            if (babyInfo == null || TextUtils.isEmpty(babyInfo.getNickname())) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                actionButton.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText("推荐专属儿歌动画");
                subtitleContainer.setVisibility(View.VISIBLE);
            } else {
                nickName = babyInfo.getNickname();
                // The badge shows when the baby is a VIP or linked, even if no description line
                // follows.
                if (isBabyVip || isBabyLinked) {
                    subtitleContainer.setVisibility(View.VISIBLE);
                    vipBadge.setVisibility(View.VISIBLE);
                }
                String babyDesc;
                // The description falls back to the default one, and the extra text is appended
                // only to a non-empty base. Example: an empty description, a default A and an
                // extra B give "A-B". With both descriptions empty, the extra is ignored and the
                // subtitle is hidden.
                if (TextUtils.isEmpty(babyInfo.getDescription())) {
                    babyDesc = babyInfo.getDefaultDescription();
                } else {
                    babyDesc = babyInfo.getDescription();
                }
                if (!TextUtils.isEmpty(babyDesc)) {
                    if (!TextUtils.isEmpty(babyInfo.getExtraDescription())) {
                        babyDesc = babyDesc + "-" + babyInfo.getExtraDescription();
                    }
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    subtitleText.setVisibility(View.VISIBLE);
                    subtitleText.setText(babyDesc);
                    subtitleContainer.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    subtitleText.setVisibility(View.GONE);
                    subtitleContainer.setVisibility(View.GONE);
                }
                actionButton.setVisibility(View.VISIBLE);

            }

            // The nickname stays an empty string when the baby has none.
            signInText.setText(nickName);
            nicknameText.setText(nickName);
            reportView.setVisibility(View.VISIBLE);
        }

        setupEntry(categoryEntry, isBabyVip ? "" : "", R.drawable.child_mine_category_icon);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20135)
                .addParam("svar1", isBabyVip ? "" : ""));

        // Reports the title of the page the pager is currently on, so tabTitles must cover every
        // pager position.
        StatisticsReporter
                .report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20135).addParam("svar1",
                        tabTitles[getSwipeDelegate().getViewPager().getCurrentItem()]));

        if (EnvironmentHelper.isLogin()) {
            // A refresh during a pending fetch returns here, which also skips the task-entry
            // update at the end of this method.
            if (userInfoRequesting) {
                return;
            }
            userInfoRequesting = true;
            VideoApi.getInstance().getUserProfile(EnvironmentHelper.getUserId())
                    .enqueue(new BaseCallback<BaseResponse<KGChildUserInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<KGChildUserInfo> response) {
                            // The dynamic page always reloads its first page. Liked and own videos
                            // reload only when their counts differ from the previous profile, so
                            // the first success after a null profile reloads neither.
                            dynamicFragment.loadPage(1);
                            if (userInfo != null) {
                                if (userInfo.favorite_num != response.data.favorite_num) {
                                    likeVideoFragment.loadPage(1);
                                }
                                if (userInfo.video_num != response.data.video_num) {
                                    videoFragment.loadPage(1);
                                }
                            }
                            userInfo = response.data;
                            fansCountView.setText(NumberFormatUtils.formatCount(response.data.fans_num));
                            followCountView.setText(NumberFormatUtils.formatCount(response.data.follow_num));
                            statsView.setVisibility(View.VISIBLE);
                            String ipLocation = response.data.getIPLocation();
                            // The IP location shows only when the feature is enabled and the
                            // string is non-empty; the view is not hidden again here if a later
                            // response lacks it.
                            if (LocationConfig.isIpLocationEnabled() && !TextUtils.isEmpty(ipLocation)) {
                                locationView.setText("" + ipLocation);
                                locationView.setVisibility(View.VISIBLE);
                            }
                            // Only a VIP response writes the environment setting and refreshes the
                            // icon; a non-VIP response leaves both unchanged.
                            boolean isVip = userInfo.is_vip == 1;
                            if (isVip) {
                                EnvironmentSettings.getInstance().putInt(172, 1);
                                updateVipIcon();
                            }
                            EnvironmentSettings.getInstance().putString(179, userInfo.getPendant());
                            avatar.setPendantSrcUrl(userInfo.getPendant());
                            toolbarAvatar.setPendantSrcUrl(userInfo.getPendant());

                            // A new user who is not VIP triggers a user-data sync.
                            if (userInfo.is_new == 1 && !EnvironmentHelper.isVip()) {
                                UserDataSyncer.syncUserData();
                            }
                            // The tabs get their counts before the tab bar and pager are shown and
                            // loading ends. The request flag is cleared last.
                            updateStatsText(userInfo);
                            getSwipeDelegate().getTabView().setVisibility(View.VISIBLE);
                            onLoading(false);
                            getContent().setVisibility(View.VISIBLE);
                            userInfoRequesting = false;
                        }

                        @Override
                        public void handleError(int code, String responseBody) {
                            // The error page is shown only when no profile has ever loaded;
                            // otherwise the stale counts stay on screen. Code 30001 also brings up
                            // the invalid-token login dialog.
                            if (userInfo == null) {
                                onFail(true, responseBody);
                            }
                            userInfoRequesting = false;
                            if (code == 30001) {
                                KGSystemUtil.showLoginDialogWithTokenIllegal(getContext());
                            }
                        }
                    });
        } else {
            // Logged out, the counts reset to zero, the tab titles lose their counts, the tab bar
            // hides, and the empty state offers a login button.
            fansCountView.setText("0");
            followCountView.setText("0");
            statsView.setVisibility(View.GONE);
            getSwipeDelegate().getTabView().setTabTitles(Arrays.asList(tabTitles));
            getSwipeDelegate().getTabView().setVisibility(View.GONE);
            onEmpty("登录查看“我的”内容");
            mRefreshView.getExtraBtn().setVisibility(View.VISIBLE);
            mRefreshView.getExtraBtn().setText("");
            mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
                public void openLoginPage(View v) {
                    NavigationUtils.startLoginFragment(v.getContext(), "");
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    openLoginPage(v);
                }
            });

            locationView.setVisibility(View.GONE);
            // Clearing the profile means the next account's first success is not compared against
            // this one's counts.
            userInfo = null;
        }
        taskView.setVisibility(KGChildUtil.canShowTaskContent() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests the weekly report the first time the page becomes visible while logged in;
        // after that only logout resets the flag.
        if (isVisibleToUser && !weeklyRequested && EnvironmentHelper.isLogin()) {
            weeklyRequested = true;
            loadWeeklyReport();
        }
    }

    /**
     * Appends each page's count to its tab title and draws only the count at an absolute 13dp.
     * Example: for a two-character title, the text is title, space and count, and the span runs
     * from index 3 to the end, covering just the count. The contents array holds three entries, so
     * tabTitles must not grow past three.
     */
    private void updateStatsText(KGChildUserInfo user) {
        if (user == null) {
            return;
        }
        final String[] contents = {NumberFormatUtils.formatCount(user.dynamic_num),
                NumberFormatUtils.formatCount(user.favorite_num),
                NumberFormatUtils.formatCount(user.video_num)};
        for (int i = 0; i < tabTitles.length; i++) {
            String tab = tabTitles[i];
            SpannableString spannableString = new SpannableString(tab + " " + contents[i]);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(getContext(), 13f)), tab.length() + 1,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            getSwipeDelegate().getTabView().setTabTitle(i, spannableString);
        }
    }

    /**
     * Applies the shared entry style: skin primary text color, 14dp text, 7dp top margin, the
     * given icon, and this fragment as the click listener.
     */
    private void setupEntry(SpecialFunctionTextView2 view, String content, int icon) {
        view.setText(content);
        view.setTextColor(getResources().getColor(R.color.skin_primary_text));
        view.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setTextTopMargin(DisplayUtils.dp2px(7f));
        view.setImageDrawable(getResources().getDrawable(icon));
        view.setOnClickListener(this);
    }

    /**
     * Set only on the logged-in path of promptBabyInfo, so the baby-info page opens at most once
     * per fragment instance. The logged-out dialog is not limited by it.
     */
    private boolean setupPromptShown = false;

    /**
     * Queues the avatar-rejected dialog when the check status is 2 and the main container is on
     * tab index 4. It shows once per install, tracked in AppSettings, except in debug builds,
     * where it shows every time. Its positive button opens the avatar upload page.
     */
    private void showAvatarRejectedDialog() {
        BabyInfoResponse.BabyInfo babyInfo = ChildManager.getInstance().babyInfo;
        if (babyInfo != null && babyInfo.getAvatarCheckStatus() == 2
                && getCurrentFragment() instanceof MainFragmentContainer
                && getMainFragmentContainer().getCurrentTabIndex() == 4) {
            if (!AppSettings.getInstance().isAvatarRejectTipShown() || DebugLog.isDebug) {
                ChildCommonDialog dialog = new ChildCommonDialog(getContext());
                dialog.setTitleText("你上传的头像审核不通过")
                        .setMessageText("请再次上传符合要求的头像吧")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NavigationUtils.startBabyAvatarUpload(ChildMinePageFragment.this, true);
                            }
                        })
                        .setNegativeButton("", null)
                        .setPriority(1);

                DialogQueue.getInstance().enqueue(dialog);
                AppSettings.getInstance().setAvatarRejectTipShown(true);
            }
        }
    }

    /**
     * Prompts for baby info only when none is set locally, the user is on the media tab, and
     * either a sync is due or this is the first start. A logged-in user is sent to the baby-info
     * page; a logged-out user gets the child-mode dialog.
     */
    private void promptBabyInfo() {
        if (KGChildUtil.hasSetLocalBabyInfo()) {
            return;
        }
        if (!isOnMediaTab()) {
            return;
        }

        if (!ChildModeManager.isSyncDue() && !EnvironmentHelper.isFirstStart()) {
            return;
        }

        if (!setupPromptShown) {
            if (EnvironmentHelper.isLogin()) {
                AppSettings.getInstance().setBabyInfoPromptTime(System.currentTimeMillis());
                setupPromptShown = true;
                NavigationUtils.startBabyInfoFragment((AbsFrameworkFragment) this);
            } else {
                ChildModeManager.showChildDialog(false, getActivity());
            }
        }
    }

    /**
     * True only when the current fragment is the main container, its tab index is 4, and the top
     * activity is a MediaActivity.
     */
    private boolean isOnMediaTab() {
        return getCurrentFragment() instanceof MainFragmentContainer
                && getMainFragmentContainer().getCurrentTabIndex() == 4
                && ActivityTracker.getInstance().getTopActivity() instanceof MediaActivity;
    }

    /**
     * Queues the VIP-expiry dialog at most once per day, and only for expire states 3, 1 or -1
     * while the main container is on tab index 4. The stored date string is compared with today's.
     */
    private void showVipTimeDialog() {
        int vipexpiredays = DisplayUtils.getVipExpireState();
        boolean isvipxpired = false;
        if (vipexpiredays == 3 || vipexpiredays == 1 || vipexpiredays == -1) {
            isvipxpired = true;
        }
        if (!SettingsManager.getInstance().getString("vip_time_tips_dialog_show_date", "").equals(DateUtils2.getTodayString())
                && getCurrentFragment() instanceof MainFragmentContainer
                && getMainFragmentContainer().getCurrentTabIndex() == 4
                && isvipxpired) {

            VipExpiryDialog msg = new VipExpiryDialog(getContext(), vipexpiredays);
            // The date is stored before enqueuing, so later refreshes on the same day fail the
            // date check and queue nothing more.
            SettingsManager.getInstance().putString("vip_time_tips_dialog_show_date", DateUtils2.getTodayString());
            msg.setPriority(5);
            DialogQueue.getInstance().enqueue(msg);
        }
    }

    private View createPlaceholderView() {
        // Inflated without a parent, so the root's layout attributes are not applied until the
        // view is added somewhere.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.child_mine_placeholder, null);
        placeholderText = (TextView) view.findViewById(R.id.placeholder_text);
        return view;
    }

    protected View createLoadingView() {
        // The loading view uses the search timing spec, shows the loading tip text, and hides its
        // extra view.
        View loadingView = getLayoutInflater().inflate(R.layout.child_mine_loading, null);
        ((CommonLoadingView) loadingView.findViewById(R.id.common_loading_view)).getLoadingPresenter()
                .setTimeSpec(LoadingManager.timeSearch);
        ((TextView) loadingView.findViewById(R.id.loading_text)).setText(R.string.child_mine_loading_tips);
        loadingView.findViewById(R.id.loading_extra_view).setVisibility(View.GONE);
        return loadingView;
    }

    /**
     * EventBus calls these onEventMainThread handlers on the main thread, so they can touch views
     * directly while registered between onViewCreated and onDestroyView.
     */
    public void onEventMainThread(ChildBabyEvent event) {
        refreshUserInfo();
    }

    public void onEventMainThread(ChildMsgEvent event) {
        updateUnreadCount();
    }

    public void onEventMainThread(ChildTaskEvent event) {
        if (taskView != null) {
            taskView.setVisibility(KGChildUtil.canShowTaskContent() ? View.VISIBLE : View.GONE);
        }
    }

    public void onEventMainThread(DynamicDeletedEvent event) {
        if (userInfo != null) {
            // A deleted dynamic lowers the cached count without going below zero (5 becomes 4, 0
            // stays 0) and redraws the tab counts without refetching. With no profile loaded, the
            // event is ignored.
            userInfo.dynamic_num = Math.max(0, userInfo.dynamic_num - 1);
            updateStatsText(userInfo);
        }
    }

    public void onEventMainThread(SettingChangedEvent evt) {
        if (evt != null) {
            if (taskView != null) {
                // Here the task entry's visibility depends only on young mode, not on
                // canShowTaskContent, until the next refresh or task event applies that rule
                // again.
                taskView.setVisibility(YoungModeManager.isYoungMode() ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void onEventMainThread(UserCenterEvent event) {
        updateVipIcon();
    }

    /**
     * Sets the VIP icon by VIP state and shows it only when logged in. The exposure event is
     * reported only when the user is a VIP, the page is visible to the user and the player is not
     * showing.
     */
    private void updateVipIcon() {
        if (vipIcon != null) {
            vipIcon.setImageResource(EnvironmentHelper.isVip() ? R.drawable.vip_icon_active : R.drawable.vip_icon_normal);
            if (EnvironmentHelper.isVip() && getUserVisibleHint()
                    && !PlayerDelegate.isShowing()) {
                StatisticsReporter
                        .report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20286).addParam("source", ""));
            }
            vipIcon.setVisibility(EnvironmentHelper.isLogin() ? View.VISIBLE : View.GONE);
        }
    }

    private boolean playerEventReceived = false;

    public void onEventMainThread(LikeEvent event) {
        if (event == null) return;
        playerEventReceived = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the notification unread count, then refreshes as onFragmentResume does.
        DebugLog.debug("", "unread count:" + MessageCenter.getUnreadCountByTag("notification"));

        refreshData();
    }

    /**
     * Public entry point for a refresh; it only delegates to refreshUserInfo.
     */
    public void refreshData() {
        refreshUserInfo();
    }

    /**
     * Dispatches clicks by view id. Most cases are debounced with isClickAllowed(500), record a
     * click event and then navigate. Cases that need an account send logged-out users to login
     * instead.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            // Fans and follow lists open for the current user id; when logged out, the login page
            // opens and no stat is sent.
            case R.id.fans_count:
            case R.id.fans_label:
                if (!EnvironmentHelper.isLogin()) {
                    NavigationUtils.startLoginFragment(view.getContext(), "");
                } else {
                    reportClickEvent("", "");
                    CategoryNavigator.openFansList(view.getContext(),
                            EnvironmentHelper.getUserId(), "");
                }
                break;
            case R.id.follow_label:
            case R.id.follow_count:
                if (!EnvironmentHelper.isLogin()) {
                    NavigationUtils.startLoginFragment(view.getContext(), "");
                } else {
                    reportClickEvent("", "");
                    CategoryNavigator.openFocusList(view.getContext(),
                            EnvironmentHelper.getUserId(), "");
                }
                break;
            case R.id.user_list_entry:
                if (!EnvironmentHelper.isLogin()) {
                    NavigationUtils.startLoginFragment(view.getContext(), "");
                } else {
                    reportClickEvent("", "");
                    CategoryNavigator.openLikeList(view.getContext(),
                            EnvironmentHelper.getUserId(), ""
                    );
                }
                break;
            case R.id.login_entry:
                // When already logged in, a UserLoginEvent is posted instead of opening the login
                // page.
                if (DisplayUtil.isClickAllowed(500)) {
                    if (EnvironmentHelper.isLogin()) {
                        EventBus.getDefault().post(new UserLoginEvent(1, 1));
                        return;
                    }
                    AppNavigator.openLogin(this, "");
                }
                break;
            case R.id.toolbar_avatar:
            case R.id.avatar:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    if (!EnvironmentHelper.isLogin()) {
                        AppNavigator.openLogin(this, "");
                    }
                    NavigationUtils.startBabyInfoFragment((AbsFrameworkFragment) this);
                }
                break;
            case R.id.subtitle_text:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    NavigationUtils.startBabyInfoFragment((AbsFrameworkFragment) this);
                }
                break;
            case R.id.nickname_text:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    NavigationUtils.startBabyInfoFragment((AbsFrameworkFragment) this);
                }
                break;
            case R.id.sign_in_text:
            case R.id.action_button:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    NavigationUtils.startBabyInfoFragment((AbsFrameworkFragment) this);
                }
                break;
            // Unlike most entries, the scan button is not debounced and sends no reportClickEvent.
            case R.id.scan_button:
                //扫一扫
                ActivityLauncher.launch(QRCodeScanFragment.class, null);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20369));
                break;
            case R.id.settings_button:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_303).addParam("svar1", KGChildUtil.getChildInfo4BI()));
                    startFragment(ChildSettingPageFragment.class, null);
                }
                break;
            case R.id.message_button:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    if (!EnvironmentHelper.isLogin()) {
                        AppNavigator.openLogin(this, "");
                    } else {
                        startFragment(MessageCenterFragment.class, null);
                    }
                }
                break;
            // Web page arguments are built first. When logged out, the login page opens and the
            // target class and arguments are stored on ChildManager instead of launching the page.
            case R.id.forum_tip_entry: {
                Bundle args = new Bundle();
                args.putBoolean("felxo_fragment_has_menu", false);
                args.putBoolean("felxo_fragment_has_title_menu", false);
                args.putBoolean("felxo_fragment_has_playing_bar", false);
                args.putString("web_title", "");
                args.putString("web_url", "");
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(getContext(), "", true);
                    ChildManager.getInstance().targetClass = KGFelxoWebFragment.class;
                    ChildManager.getInstance().args = args;
                } else {
                    ActivityLauncher.launch(KGFelxoWebFragment.class, args);
                }
                break;
            }
            // Closing the forum tip hides it, turns its flag off, and shows a dialog with a guide
            // image and a highlighted instruction text.
            case R.id.forum_tip_close: {
                findViewById(R.id.forum_tip_layout).setVisibility(View.GONE);
                AppSettings.getInstance().setForumTipEnabled(false);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.forum_guide_image);
                ChildCommonDialog dialog = new ChildCommonDialog(getContext());
                ImageView msgiv = new ImageView(getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DisplayUtils.dp2px(10);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                msgiv.setLayoutParams(lp);
                msgiv.setImageResource(R.drawable.forum_guide_image);

                TextView tv = dialog.getMessageView();
                tv.setText(Html.fromHtml("<font color='#f65700'>打开\"设置\" - 用户论坛</font><br>欢迎你来说出你的心声"));
                tv.setLineSpacing(DisplayUtils.dp2px(5.8f), 1.0f);
                tv.setGravity(Gravity.CENTER);
                tv.setVisibility(View.VISIBLE);

                LinearLayout messageLayout = (LinearLayout) dialog.findViewById(R.id.dialog_message_layout);
                LinearLayout.LayoutParams tvlp = (LinearLayout.LayoutParams) (messageLayout.getLayoutParams());
                // The message layout's top margin is zeroed so the text sits directly under the
                // title.
                tvlp.topMargin = 0;
                dialog.setTitleText("如何进入用户论坛")
                        .addBodyView(msgiv)
                        .setSingleButton("", null)
                        .show();
                break;
            }
            case R.id.vip_icon:
                reportClickEvent("会员中心入口", "");
                StatisticsReporter
                        .report(new TypedTraceRecord(StatEventRegistry.CLICK_20289).addParam("source", ""));
                NavigationUtils.startVipCenter(getContext(), 2, 2);
                break;
            case R.id.history_entry:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    ActivityLauncher.launch(HistoryMainFragment.class, null);
                }
                break;
            case R.id.favorite_entry:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    ListenSlideFragment.handleFavClick(this, 0);
                }
                break;
            case R.id.download_entry:
                if (DisplayUtil.isClickAllowed(500)) {
                    reportClickEvent("", "");
                    // The download click stat is reported before the login check, so it is
                    // recorded even when the user is sent to login instead.
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20033));
                    if (!EnvironmentHelper.isLogin()) {
                        NavigationUtils.startLoginFragment(view.getContext(), "");
                        return;
                    }
                    ActivityLauncher.launch(DownloadManagerMainFragment.class, null);
                }
                break;
            case R.id.local_entry:
                if (DisplayUtil.isClickAllowed(500)) {
                    NavigationUtils.openLocalMusic(this);
                    reportClickEvent("", "");
                }
                break;
            case R.id.record_entry:
                if (DisplayUtil.isClickAllowed(500)) {
                    NavigationUtils.startRecordFragment(this);
                    reportClickEvent("", "");
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20102));
                }
                break;
            case R.id.category_entry: {
                // A linked baby opens a web page. Otherwise a sub-category opens, with cid 19 for
                // a non-VIP baby and cid 7 for a VIP one.
                String source = isBabyVip ? "": "";
                reportClickEvent(source, "");
                if (isBabyLinked) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("felxo_fragment_has_playing_bar", false);
                    bundle.putBoolean("felxo_fragment_has_title_menu", false);
                    bundle.putString("web_url", "https://h5.zaltatro.com/other/v-5364ab00/index.html?loading=1");
                    startFragment(KGFelxoWebFragment.class, bundle);
                } else {
                    VideoCategoryBean category = new VideoCategoryBean();
                    if (!isBabyVip) {
                        category.cid = 19;
                        category.name = "";
                        category.icon = "";
                    } else {
                        category.cid = 7;
                        category.name = "";
                        category.icon = "";
                    }
                    CategoryNavigator.openSubCategory(getActivity(), category, source);
                }
                break;
            }

            case R.id.report_view: {
                // Opens the report page and hides the weekly marker. If the report entry is
                // visible, it also tells the server that red point type 1 was clicked; both
                // callbacks are empty, so the result is ignored.
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "https://activity.zaltatro.com/report/v-bbbb14b0/index.html?loading=1&ft=1");
                startFragment(KGFelxoWebFragment.class, bundle);
                hideWeeklyReport();
                reportClickEvent("", "");
                if (reportView.getVisibility() == View.VISIBLE) {
                    hideWeeklyReport();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("point_type", 1);
                    VideoApi.getInstance().clickRedPoint(params)
                            .enqueue(new BaseCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                }

                                @Override
                                public void handleError(int code, String responseBody) {
                                }
                            });
                }
                break;
            }
        }
    }

    /**
     * Every click stat carries the child info string as svar1, plus the two given fields as svar2
     * and svar3.
     */
    private void reportClickEvent(String field2, String field3) {
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20137).addParam("svar1", KGChildUtil.getChildInfo4BI()).addParam("svar2", field2)
                .addParam("svar3", field3));
    }

    /**
     * Syncs the cloud playlist only while it is unmerged, then clears the merged flag and
     * broadcasts cloud_music_saved. loginReceiver handles that broadcast and calls this method
     * again if the playlist is still unmerged and a user id exists. Pending downloads start only
     * when the sync reports a change.
     */
    private void syncCloudMusic() {
        if (!AppSettings.getInstance().isPlaylistMerged()) {
            boolean modified = CloudMusicSyncer.getInstance().syncCloudMusic(getContext(),
                    getContext().getMusicFeesDelegate());
            CloudMusicUtil.isMerged = false;
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.cloud_music_saved"));
            if (modified) {
                DownloadTaskManager.getInstance().startPendingDownloads();
            }
        }
    }

    @Override
    public boolean hasPlayingBar() {
        // The page never shows the playing bar.
        return false;
    }

    @Override
    public void onClick(View v) {
        // All registered views land here; a tracking failure is swallowed so handleClick always
        // runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    @Override
    public boolean responseWebPlayingBar() {
        // The page does not respond to the web playing bar.
        return false;
    }
}
