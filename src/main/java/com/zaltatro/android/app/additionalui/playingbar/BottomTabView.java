/*
 * Builds and runs the main screen's bottom bar: a row of tab buttons, a centred avatar widget with
 * its arc and ring views, a shadow strip, and a floating listen/online-horn panel stacked above
 * the tabs. The constructor sizes, creates and arranges the child views, then subscribes to
 * EventBus and to a login/logout broadcast, and release undoes those subscriptions. Tab clicks ask
 * MainFragmentContainer to switch, and the MainContainerEvent posts that follow update each tab's
 * selected state and the shared currentTab index (0 ting, 1 kan, 2 chang, 3 sing, 4 mine). Follow,
 * login and container-state events go to the recommend and mine controllers when they are present,
 * and the bar's height grows or shrinks as the panels above it appear.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.zaltatro.android.app.additionalui.playingbar2.CommentInputPanel;
import com.zaltatro.android.app.player.musicpkg.ListenPromptBarDelegate;
import com.zaltatro.android.app.player.musicpkg.PlayerListenPanel;
import com.zaltatro.android.app.player.onlinehorn.PlayerOnlineHornPanel;
import com.zaltatro.android.app.player.runmode.RunModeChangeEvent;
import com.zaltatro.android.app.tabting.recommend.RecommendController;
import com.zaltatro.android.app.tabting.x.mine.MineTabChangeEvent;
import com.zaltatro.android.app.tabting.x.mine.MineTabController;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.horn.entity.CommentHost;
import com.zaltatro.common.R;
import com.zaltatro.common.base.BottomTabDarkEvent;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.TabAnimationView;
import com.zaltatro.common.base.maincontainer.MainContainerEvent;
import com.zaltatro.common.base.maincontainer.MainContainerStateEvent;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.MiniConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.fxdialog.event.CommentController;
import com.zaltatro.common.fxdialog.event.DelayEvent;
import com.zaltatro.common.msgcenter.badge.MsgBadgeUtils;
import com.zaltatro.common.preferences.MainTabPrefs;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.profile.SkinConfig;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.event.FxChangeTabEvent;
import com.zaltatro.fanxing.event.LogChangeEvent;
import com.zaltatro.framework.musicfees.musicv3.PlaybackStateEvent;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Implements PageResumeCallback so the listen panel, which gets this view through
 * setPromptCallback in the constructor, can call isPageResume. Implements SkinUpdatable so skin
 * changes reach updateSkin.
 */
public class BottomTabView extends RelativeLayout implements ListenPromptBarDelegate.PageResumeCallback, SkinUpdatable {
    /** 底部栏的整体高度 */
    public static int tabBarHeight;

    /** 下层的高度 */
    private int spaceHeight;
    /** 线的高度 */
    private int lineHeight;

    /**
     * shadow的高度
     */
    private int shadowHeight;
    /** 整体布局的高度 */
    private int bottomHeight;

    private TabAnimationView mineTab;
    private TabAnimationView tingTab;
    private TabAnimationView kanTab;
    private TabAnimationView changTab;
    private TabAnimationView singTab;// 动态key
    private LinearLayout tabLayout;
    private LinearLayout spaceLayout;// 占位
    private View lineView;
    private BottomTabAvatarWidget avatarWidget;// 中间的头像
    private MainPageRingShadowView ringShadowView;// 中间的头像的光环
    private View shadowView;
    private Space space;// 中间的空间
    private MainPageBottomArcLayout arcLayout;// 弧形动画
    private View listenPanelContainer;// 播放条
    private PlayerListenPanel playerListenPanel;// 悬浮的点歌条view
    private PlayerOnlineHornPanel playerOnlineHornPanel;
    
    private RecommendController recommendController;
    
    private MineTabController mineTabController;
    
    private MsgBadgeUtils messageCenter;
    /** 是否显示看tab */
    private boolean showKanTab = true;
    private boolean showExtraTab = true;
    /** 是否显示“动态”tab */
    private boolean showSingTab = true;
    /** 底部tab是否可用 */
    private boolean tabEnabled = true;
    private Context context;
    /**
     * Index of the selected tab: 0 ting, 1 kan, 2 chang, 3 sing, 4 mine. These match the indices
     * passed to MainFragmentContainer.switchTab and compared against MainContainerEvent.getTab.
     * Starts at 0, the tab the constructor announces.
     */
    private int currentTab;

    private HashMap<Integer, String> tabTitles = new HashMap<Integer, String>();

    /**
     * Set only through setIsOnResume. isPageResume and setBarExtraHeight read it, so a bar that is
     * not resumed stays translated down by its full height.
     */
    private boolean isResumed = false;
    private com.zaltatro.android.playbar.callback.PageStateListener pageStateListener;

    /**
     * One shared listener for all five tab views; onTabClick tells them apart by reference
     * comparison.
     */
    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any throwable from click collection is swallowed, so analytics can never stop the
            // tab switch below from running.
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            onTabClick(v);
        }

        /**
         * tab点击
         */
        public void onTabClick(final View view) {
            if (view == mineTab) {// 我
                // Switches only when this tab is not already current, so tapping the selected tab
                // again does nothing. currentTab is updated at once instead of waiting for the
                // MainContainerEvent that confirms the switch.
                if (currentTab != 4) {
                    MainFragmentContainer.switchTab(4, 1, true);
                    currentTab = 4;
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20182));
                }
            } else if (view == tingTab) {// 听
                if (currentTab != 0) {
                    MainFragmentContainer.switchTab(0, 1, true);
                    currentTab = 0;
                }
            } else if (view == kanTab) {// 看
                if (currentTab != 1) {
                    MainFragmentContainer.switchTab(1, 1, true);
                    currentTab = 1;
                }
                // Sits outside the guard, so tapping kan reaches the recommend controller even
                // when kan is already selected.
                notifyRecommendTab(currentTab);
            } else if (view == changTab) {// 唱
                if (currentTab != 2) {
                    MainFragmentContainer.switchTab(2, 1, true);
                    currentTab = 2;
                }
            } else if (view == singTab) {// 动态
                if (currentTab != 3) {
                    MainFragmentContainer.switchTab(3, 1, true);
                    currentTab = 3;
                }
                // Also outside the guard, so every tap on this tab is reported, including repeat
                // taps.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20164));
            }
        }
    };

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Order matters. initViews reads the heights computed here, bindTabIds and layoutTabs need
        // the tab views that initViews creates, and layoutTabs adds them all to this layout.
        initDimensions();
        initViews(context);
        bindTabIds();
        tabTitles.put(1, "直播");
        tabTitles.put(2, "K歌");
        tabTitles.put(3, "动态");
        tabTitles.put(4, "我首页");
        layoutTabs();
        registerBroadcast();
        // Registration comes before the two posts below. Because this view also subscribes to
        // MainContainerEvent and BottomTabDarkEvent, it receives its own posts.
        EventBus.getDefault().register(this);
        // Announces tab 0 without animation so listeners start from the ting tab, which matches
        // the initial currentTab of 0.
        EventBus.getDefault().post(
                new MainContainerEvent().setTab(0)
                        .setType(3).setAnimate(false));
        // Must follow initViews, because getPlayerListenPanel returns null until the inflated
        // container has been searched.
        getPlayerListenPanel().setPromptCallback(1, this);
        // Delivered to this view's own BottomTabDarkEvent handler too, which applies the initial
        // dark or light tab background.
        EventBus.getDefault().post(new BottomTabDarkEvent(KGChildUtil.isBottomTabDark));

    }

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindTabIds() {
        mineTab.setId(R.id.comm_main_top_mine);
        tingTab.setId(R.id.comm_main_top_ting);
        kanTab.setId(R.id.comm_main_top_kan);
        changTab.setId(R.id.comm_main_top_chang);
    }

    private void initDimensions() {
        lineHeight = 0;
        // 85dp becomes 255px on a density-3 screen. bottomHeight is this shadow strip plus the tab
        // row (spaceHeight), and lineHeight stays 0, so the line adds nothing.
        shadowHeight = DisplayUtils.dp2px(85.0f);
        spaceHeight = (int) getResources().getDimension(com.zaltatro.android.child.R.dimen.c9);
        bottomHeight = shadowHeight + spaceHeight;
        tabBarHeight = bottomHeight;
    }

    public boolean isTabEnabled() {
        return tabEnabled;
    }

    @Override
    public boolean isPageResume() {
        // True only when both this view and its hosting activity are resumed. The cast requires
        // the view to have been built with an AbsBaseActivity context.
        return isResumed && ((AbsBaseActivity) context).isActivityResumed();
    }

    public void refreshOnlineHorn(CommentHost onlineHornList) {
        if (KGLog.DEBUG) {
            KGLog.debug("xyz-log", "refreshOnlineHornView play bar");
        }
        // Only null counts as empty here; an empty but non-null host still takes the visible
        // branch.
        boolean notEmpty = onlineHornList != null;
        // Extra height is added only when the horn panel is not already showing. A second non-null
        // refresh while the panel is visible leaves the height unchanged.
        if (notEmpty && getPlayerOnlineHornPanel().getVisibility() != View.VISIBLE) {
            setBarExtraHeight(getContext().getResources().getDimensionPixelOffset(
                    R.dimen.kg_playing_bar_online_horn_max_height));
        } else if (!notEmpty) {
            // With no horn content, the bar keeps 29dp of extra room if the listen panel is still
            // visible, and shrinks back to bottomHeight if not.
            if (getPlayerListenPanel().getVisibility() != View.VISIBLE) {
                setBarExtraHeight(0);
            } else {
                setBarExtraHeight(DisplayUtils.dip2px(getContext(), 29.0f));
            }
        }
        getPlayerOnlineHornPanel().setActivity((AbsBaseActivity) context);
        getPlayerOnlineHornPanel().setPromptText(onlineHornList);
        getPlayerOnlineHornPanel().setPanelVisible(notEmpty, false);
        // Re-broadcasts the current playback state, presumably so listeners can redo their layout
        // after the panel change.
        EventBus.getDefault().post(new PlaybackStateEvent(PlaybackServiceUtil.isPlaybackActive()));
    }

    public void setIsOnResume(boolean isOnResume) {
        this.isResumed = isOnResume;
        // The listener is told first, then the mine controller, which also refreshes on every
        // resume.
        if (pageStateListener != null) {
            pageStateListener.onPageStateChanged(isOnResume);
        }
        if (mineTabController != null) {
            mineTabController.setResumed(isOnResume);
            if (isOnResume) {
                mineTabController.refresh();
            }
        }
    }

    public void setBarExtraHeight(int extraHeight) {
        // Changes the existing LayoutParams object in place. This relies on initViews having set
        // params before any call.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Zero or negative extra both give the base height. Example: bottomHeight 405px plus 87px
        // extra gives 492px, and tabBarHeight follows it.
        if (extraHeight > 0) {
            layoutParams.height = bottomHeight + extraHeight;
        } else {
            layoutParams.height = bottomHeight;
        }
        tabBarHeight = layoutParams.height;
        // While paused the bar is pushed down by its full height, which keeps it out of view. When
        // resumed, any existing translation is left as it is.
        if (!isResumed) {
            setTranslationY(tabBarHeight);
        }
    }

    private void initViews(Context context) {
        // Sets this view's own params up front so that setBarExtraHeight can always read and
        // resize them.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomHeight));

        // 实例化
        tabLayout = new LinearLayout(context);
        tabLayout.setId(R.id.bottom_tab_layout);
        android.widget.RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tabLayout.setLayoutParams(par);
        // The rule is added after setLayoutParams but on the same params object, so it still
        // applies at layout time.
        par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);

        spaceLayout = new LinearLayout(context);
        // Other children use this id as their RelativeLayout.ABOVE anchor, so it must stay set
        // before layoutTabs adds them.
        spaceLayout.setId(R.id.bottom_tab_space_layout);
        android.widget.RelativeLayout.LayoutParams spacePar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, spaceHeight);
        spaceLayout.setLayoutParams(spacePar);
        spacePar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        spaceLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 我tab
        mineTab = new TabAnimationView(context);
        mineTab.setImageResource(R.drawable.child_bottom_bar_mine);
        mineTab.setPressedImageResource(R.drawable.child_bottom_bar_mine_pressed);

        mineTab.setSkinImageResource("comm_bottom_bar_mine_selected", "comm_bottom_bar_mine_unselected",
                R.drawable.child_bottom_bar_mine_pressed, R.drawable.child_bottom_bar_mine);
        String mineStr = context.getResources().getString(R.string.accessibility_main_top_mine);
        mineTab.setText(mineStr);
        mineTab.setContentDescription(mineStr);
        // 听tab
        tingTab = new TabAnimationView(context);
        tingTab.setImageResource(R.drawable.child_bottom_bar_ting);
        tingTab.setPressedImageResource(R.drawable.child_bottom_bar_ting_pressed);
        tingTab.setSkinImageResource("comm_bottom_bar_ting_selected", "comm_bottom_bar_ting_unselected",
                R.drawable.child_bottom_bar_ting_pressed, R.drawable.child_bottom_bar_ting);
        String tingStr = context.getResources().getString(R.string.accessibility_main_top_ting);
        tingTab.setText(tingStr);
        tingTab.setContentDescription(tingStr);
        // 看tab
        kanTab = new TabAnimationView(context);
        kanTab.setImageResource(R.drawable.child_bottom_bar_kan);
        kanTab.setPressedImageResource(R.drawable.child_bottom_bar_kan_pressed);
        kanTab.setSkinImageResource("comm_bottom_bar_kan_selected", "comm_bottom_bar_kan_unselected",
                R.drawable.child_bottom_bar_kan_pressed, R.drawable.child_bottom_bar_kan);
        String kanStr = context.getResources().getString(R.string.accessibility_main_top_kan);
        kanTab.setText(kanStr);
        kanTab.setContentDescription(kanStr);

        singTab = new TabAnimationView(context);
        singTab.setImageResource(R.drawable.child_bottom_bar_sing);
        singTab.setSkinImageResource("comm_bottom_bar_follow_selected", "comm_bottom_bar_follow_unselected",
                R.drawable.child_bottom_bar_sing_pressed, R.drawable.child_bottom_bar_sing);
        singTab.setPressedImageResource(R.drawable.child_bottom_bar_sing_pressed);
        String sing = context.getResources().getString(R.string.accessibility_main_top_follow);
        singTab.setText(sing);
        singTab.setContentDescription(sing);
        singTab.setRedDotLayoutVisible(false);

        // 唱tab
        changTab = new TabAnimationView(context);
        changTab.setImageResource(R.drawable.child_bottom_bar_learn);
        changTab.setPressedImageResource(R.drawable.child_bottom_bar_learn_pressed);
        changTab.setSkinImageResource("comm_bottom_bar_chang_selected", "comm_bottom_bar_chang_unselected",
                R.drawable.child_bottom_bar_learn_pressed, R.drawable.child_bottom_bar_learn);
        String roomStr = context.getResources().getString(R.string.accessibility_main_top_chang);
        changTab.setText(roomStr);
        changTab.setDotImageResource(R.drawable.comm_ic_main_top_chang_dot);
        changTab.setContentDescription(roomStr);
        // 分割线
        lineView = new View(context);
        lineView.setId(R.id.bottom_tab_line);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
        // Zero height (lineHeight) and GONE, so the line takes no space unless something changes
        // both.
        params.addRule(RelativeLayout.ABOVE, R.id.bottom_tab_space_layout);
        lineView.setLayoutParams(params);
        lineView.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.LINE));
        lineView.setVisibility(View.GONE);
        // 添加shadow位阴影
        shadowView = new View(context);
        LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                shadowHeight);
        shadowView.setLayoutParams(shadowParams);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shadowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.playingbar_shadow_bg));

        // 中间的头像
        avatarWidget = new BottomTabAvatarWidget(getContext());
        // Inflated with no parent, so the layout's own root params are dropped; that is why
        // explicit RelativeLayout params are set just below.
        listenPanelContainer = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.ar_, null);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.bottom_tab_space_layout);
        listenPanelContainer.setLayoutParams(lp);
        playerListenPanel = (PlayerListenPanel) listenPanelContainer.findViewById(com.zaltatro.android.child.R.id.hxb);
        // Runs before playerOnlineHornPanel is looked up. It is still correct because the
        // ALIGN_BOTTOM rule refers to the horn panel only by id.
        updatePanelLayout();
        playerOnlineHornPanel = (PlayerOnlineHornPanel) listenPanelContainer.findViewById(com.zaltatro.android.child.R.id.i06);
        arcLayout = new MainPageBottomArcLayout(getContext());
        LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ABOVE, R.id.bottom_tab_space_layout);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arcLayout.setLayoutParams(lp1);
        space = new Space(getContext());
        ringShadowView = new MainPageRingShadowView(getContext());
        // Expects MainPageRingShadowView to have already set RelativeLayout.LayoutParams on
        // itself; otherwise this cast or the addRule calls fail.
        LayoutParams ringParams = (LayoutParams) ringShadowView.getLayoutParams();
        ringParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ringParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The negative bottom margin lets the ring hang below the bar's bottom edge by that
        // dimension.
        ringParams.setMargins(0, 0, 0, -getResources().getDimensionPixelSize(R.dimen
                .kg_x_playbar_ring_shadow_margin_bottom));
        ringShadowView.setLayoutParams(ringParams);
        // Hands the arc and ring views to the avatar widget so it can drive them. All three are
        // added to this layout later, in layoutTabs.
        avatarWidget.attachLayouts(arcLayout, ringShadowView);
    }

    // 根据当前皮肤调整点歌条的高度和底部间距
    private void updatePanelLayout() {
        if (playerListenPanel == null)
            return;
        // Any of the three default skin variants counts as the new theme; every other skin uses
        // the other height.
        boolean isNewTheme = SkinConfig.isDefaultSkin() || SkinConfig.isDefaultNightSkin() ||
                SkinConfig.isDefaultLightSkin();
        int playBarHeight = isNewTheme ?
                getContext().getResources().getDimensionPixelOffset(R.dimen.tab_listen_panel_default_height) :
                getContext().getResources().getDimensionPixelOffset(R.dimen.tab_listen_panel_other_height);

        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, playBarHeight);
        // Aligns the listen panel's bottom with the horn panel's bottom inside the inflated
        // container, so the two panels share a baseline.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, com.zaltatro.android.child.R.id.i06);
        playerListenPanel.setLayoutParams(layoutParams);
        // 1dp of bottom padding for the default themes and 3dp for other skins. Re-evaluated on
        // each updateSkin.
        int paddingBottom = isNewTheme ? 1 : 3;
        playerListenPanel.setPaddingBottomLittle(com.zaltatro.common.utils.DisplayUtils.dp2px(paddingBottom));
    }

    public PlayerListenPanel getPlayerListenPanel() {
        return playerListenPanel;
    }

    public PlayerOnlineHornPanel getPlayerOnlineHornPanel() {
        return playerOnlineHornPanel;
    }

    private void registerBroadcast() {
        IntentFilter inf = new IntentFilter();
        inf.addAction("com.zaltatro.android.user_logout");
        inf.addAction("com.zaltatro.android.user_login_success");
        // The receiver holds only a weak reference to this view. It stays registered until release
        // unregisters it.
        broadcastReceiver = new BottomTabBroadCast(this);
        BroadcastHelper.registerReceiver(broadcastReceiver, inf);
    }

    public void onEventMainThread(MineTabChangeEvent event) {
        // Ignored when no mine controller is set; otherwise the event's key/value pair is passed
        // on unchanged.
        if (event != null && mineTabController != null) {
            mineTabController.onTabChange(event.getKey(), event.getValue());
        }

    }

    /**
     * 接收到动态刷新
     */
    public void onEventMainThread(CommentInputPanel event) {
        // A CommentInputPanel posted on the bus triggers a refresh of the mine controller.
        if (event != null && mineTabController != null) {
            mineTabController.refresh();
        }
    }
    
    public void onEventMainThread(BottomTabDarkEvent bottomTabDarkEvent) {
        if (bottomTabDarkEvent != null && tabLayout != null) {
            // Rounds only the top two corners by 10dp and keeps the bottom square. The fill is
            // opaque black when dark and opaque white otherwise.
            BackgroundDrawableBuilder.create().setCornerRadii(DisplayUtils.dp2px(10.0f), DisplayUtils.dp2px(10.0f), 0.0f, 0.0f).setColor(bottomTabDarkEvent.isDark ? 0xff000000 : 0xffffffff).applyTo(tabLayout);
            tingTab.setDarkMode(bottomTabDarkEvent.isDark);
            kanTab.setDarkMode(bottomTabDarkEvent.isDark);
            changTab.setDarkMode(bottomTabDarkEvent.isDark);
            singTab.setDarkMode(bottomTabDarkEvent.isDark);
            mineTab.setDarkMode(bottomTabDarkEvent.isDark);
            if (bottomTabDarkEvent.isDark) {
                // INVISIBLE rather than GONE, so the arc keeps its place in the layout and the
                // avatar above it does not move.
                arcLayout.setVisibility(View.INVISIBLE);
            } else {
                arcLayout.setVisibility(View.VISIBLE);
            }
            if (bottomTabDarkEvent.isDark) {
                playerListenPanel.setListenPromptBarVisible(false);
            } else {
                // In light mode the prompt bar comes back only while playback is active, so a
                // stopped player keeps it hidden.
                playerListenPanel.setListenPromptBarVisible(PlaybackServiceUtil.isPlaybackActive());
            }
        }
    }
    
    public void onEventMainThread(CommentController event) {
        // Drops the first notification here. handleFollowChange's own isFirst check therefore
        // matters only for events that arrive by other paths, such as DelayEvent.
        if (event != null && event.isFirst()) {
            if (KGLog.DEBUG) {
                KGLog.debug("abc-log", "ting收到第一次的通知return--");
            }
            return;
        }
        handleFollowChange(event);
    }
    
    public void onEventMainThread(LogChangeEvent event){
        if(recommendController ==null){
            return ;
        }
        // A login is passed on only when tab 1 is not current; a logout always is. This handler
        // assumes a non-null event.
        if(event.isLogin()){
            if(currentTab != 1){
                recommendController.onLogin();
            }
        }else{
            recommendController.onLogout();
        }
    }

    private void handleFollowChange(CommentController event) {
        if (event != null) {
            if (KGLog.DEBUG) {
                KGLog.debug("abc-log", "FollowChangeEvent--" + event.getStatus());
            }
            // A first event is dropped when the saved selected tab is 4, whatever currentTab holds
            // at this moment.
            if (event.isFirst() && MainTabPrefs.getSelectedTab() == 4) {
                if (KGLog.DEBUG) {
                    KGLog.debug("abc-log", "因为当前选中的是视频tab进来的放弃掉--");
                }
                return;
            }
            // While tab 1 is current, follow changes are not passed to the recommend controller.
            if (currentTab != 1) {
                if (recommendController != null) {
                    recommendController.onFollowChange(event);
                }
            }
        }
    }

    /**
     * 红点 通知
     */
    public void notifyRecommendTab(int currentTab) {
        if (recommendController == null) {
            return;
        }
        recommendController.onTabSelected(currentTab);
    }


    private int tabWidth;

    private void layoutTabs() {
        // Starts at 2 for the ting and mine tabs, which are always added; each enabled flag adds
        // one slot. showSingTab is not read from config here, so it keeps its field value.
        int tabNum = 2;
        showKanTab = MiniConfigManager.getInstance().getBoolean(ConfigKey2.BottomTab.KAN_TAB_ENABLED);
        showExtraTab = MiniConfigManager.getInstance().getBoolean(ConfigKey2.BottomTab.EXTRA_TAB_ENABLED);
        if (showKanTab) {
            tabNum += 1;
        }
        if (showExtraTab) {
            tabNum += 1;
        }
        if(showSingTab){
            tabNum += 1;
        }
        // Example: with all three flags on, tabNum is 5, and a 1080px-wide screen gives tabWidth
        // 216. Integer division drops any remainder pixels.
        tabWidth = DisplayUtils.getScreenWidth(context) / tabNum;
        FrameLayout.LayoutParams par = new FrameLayout.LayoutParams(tabWidth, spaceHeight);
        // Left-to-right order is ting, sing, the Space slot, kan, mine. changTab gets a click
        // listener below but is not added to this row.
        tabLayout.addView(tingTab, par);
        if (showSingTab) {
            tabLayout.addView(singTab, par);
        }
        if (showExtraTab) {
            tabLayout.addView(space, par);
        }
        if (showKanTab) {
            tabLayout.addView(kanTab, par);
        }        
        tabLayout.addView(mineTab, par);

        // These five calls must come after the tab views exist; changTab's listener is set even
        // though it is not in the row.
        mineTab.setOnClickListener(tabClickListener);
        tingTab.setOnClickListener(tabClickListener);
        kanTab.setOnClickListener(tabClickListener);
        changTab.setOnClickListener(tabClickListener);
        singTab.setOnClickListener(tabClickListener);

        // RelativeLayout draws children in the order they were added, so the shadow is at the
        // back. The tab row, ring and avatar are added last and drawn on top.
        addView(shadowView);
        addView(listenPanelContainer);
        addView(lineView);// 默认不显示
        addView(arcLayout);
        addView(spaceLayout);

        // The avatar has the same width as one tab slot and is centred horizontally, over the
        // Space placeholder that layoutTabs adds between the side tabs as the extra slot.
        LayoutParams lp2 = (LayoutParams) avatarWidget.getLayoutParams();
        lp2.width = tabWidth;
        lp2.height = spaceHeight;
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        avatarWidget.setLayoutParams(lp2);
        addView(tabLayout);
        addView(ringShadowView);
        addView(avatarWidget);
    }

    /**
     * 禁用此tab
     */
    public void disableTab() {
        // Only flips the flag and disables the avatar; the tab buttons keep their click listeners.
        // Callers can read the flag through isTabEnabled.
        tabEnabled = false;
        if (avatarWidget != null) {
            avatarWidget.disable();
        }
    }

    /**
     * 启用此tab
     */
    public void enableTab() {
        tabEnabled = true;
        if (avatarWidget != null) {
            avatarWidget.enable();
        }
    }

    public void onEventMainThread(MainContainerEvent event) {
        if (event == null)
            return;
        // State 2 means the switch is finished. Tabs still running their own animation are
        // skipped, so a tap animation is not cut short by the confirming event.
        if (event.getState() == 2) {// 切换已经完成
            int currentTab = event.getTab();
            boolean animation = event.isAnimate();
            if (!mineTab.isAnimating()) {
                mineTab.setTabSelected(4 == currentTab, animation);
            }
            if (!tingTab.isAnimating()) {
                tingTab.setTabSelected(0 == currentTab, animation);
            }
            if (!kanTab.isAnimating()) {
                kanTab.setTabSelected(1 == currentTab, animation);
            }
            if (!singTab.isAnimating()) {
                singTab.setTabSelected(3 == currentTab, animation);
            }
            if (!changTab.isAnimating()) {
                changTab.setTabSelected(2 == currentTab, animation);
            }
            if (currentTab != this.currentTab) {
                if (currentTab != 0
                        && currentTab != 3) {
                    String tabTitle = tabTitles.get(currentTab);
                    if (TextUtils.isEmpty(tabTitle)) {
                        tabTitle = "未知" + currentTab;
                    }
                }
            }
            this.currentTab = currentTab;
            if (this.currentTab == 1) {
                notifyRecommendTab(this.currentTab);

            }
        } else if (event.getState() == 1) {// 正在切换
            // State 1 means the switch is in progress. Here every tab is updated, even
            // mid-animation, so the target is shown selected at once.
            int currentTab = event.getTab();
            boolean animation = event.isAnimate();
            mineTab.setTabSelected(4 == currentTab, animation);
            tingTab.setTabSelected(0 == currentTab, animation);
            kanTab.setTabSelected(1 == currentTab, animation);
            changTab.setTabSelected(2 == currentTab, animation);
            singTab.setTabSelected(3 == currentTab, animation);
            if (currentTab != this.currentTab) {
                if (currentTab != 0) {
                    String tabTitle = tabTitles.get(currentTab);
                    if (TextUtils.isEmpty(tabTitle)) {
                        tabTitle = "未知" + currentTab;
                    }
                }
            }
            this.currentTab = currentTab;
            if (this.currentTab == 1) {
                // When arriving on tab 1 with a positive pending tab from the recommend
                // controller, that pending tab is forwarded through FxChangeTabEvent before
                // notifyRecommendTab runs.
                if (recommendController != null && recommendController.getPendingTab() > 0) {
                    EventBus.getDefault().post(new FxChangeTabEvent(0, recommendController.getPendingTab()));
                }
                notifyRecommendTab(this.currentTab);
            }
        }

    }

    public void onEventMainThread(MainContainerStateEvent stateEvent) {
        if (stateEvent == null || recommendController == null)
            return;
        int status = stateEvent.getState();
        // State 1 pauses the recommend controller and 0 resumes it; other states, or no
        // controller, do nothing.
        if (status == 1) {
            recommendController.onPause();
        } else if (status == 0) {
            recommendController.onResume();
        }
    }

    public void onEventMainThread(DelayEvent event) {
        if (KGLog.DEBUG) {
            KGLog.debug("abc-log", "ting收到延时的通知--");
        }
        handleFollowChange(event);
        // Removes the sticky copy after handling, so later sticky subscribers do not receive the
        // same delayed event again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void updateSkin() {
        mineTab.updateSkin();
        tingTab.updateSkin();
        kanTab.updateSkin();
        changTab.updateSkin();
        avatarWidget.updateSkin();
        singTab.updateSkin();
        lineView.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.LINE));
        if (arcLayout != null) {
            arcLayout.updateBackground();
        }
        // Re-runs the panel sizing because the new skin may switch between the default-theme and
        // other-skin heights.
        updatePanelLayout();
    }

    public void release() {
        // Unregisters from the bus first so that no event handler runs against controllers that
        // are being released below. Meant to be called once per instance.
        EventBus.getDefault().unregister(this);
        if (messageCenter != null) {
            messageCenter.release();
        }
        if (recommendController != null) {
            recommendController.release();
        }
        if (arcLayout != null) {
            arcLayout.cancelAnimations();
        }
        if (avatarWidget != null) {
            avatarWidget.release();
        }

        // Pairs with registerBroadcast in the constructor.
        BroadcastHelper.unregisterReceiver(broadcastReceiver);
    }

    //================================头像相关==========================================

    /** Told when the main page under the bar resumes or pauses (MediaActivity clears it on exit). */
    public void setPageStateListener(com.zaltatro.android.playbar.callback.PageStateListener listener) {
        // Replaces any earlier listener; null is accepted, since setIsOnResume checks for it
        // before calling.
        pageStateListener = listener;
    }

    public BottomTabAvatarWidget getAvatarWidget() {
        return avatarWidget;
    }


    /**
     * 强制改变 运行方式的显示
     */
    public void onEventMainThread(RunModeChangeEvent event) {
        // Action 4 shows the run-mode image and 8 hides it; any other action leaves it unchanged.
        switch (event.getAction()) {
            case 4:
                setRunModeVisible(true);
                break;
            case 8:
                setRunModeVisible(false);
                break;
        }
    }

    public void setRunModeVisible(boolean isVisible) {
        // Visibility and animation move together: showing starts the avatar's run-mode animation
        // and hiding stops it.
        avatarWidget.getRunModeImage().setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (isVisible) {
            avatarWidget.startRunModeAnimation();
        } else {
            avatarWidget.stopRunModeAnimation();
        }
    }

    public MainPageBottomArcLayout getArcLayout() {
        return arcLayout;
    }


    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Counts every child of tabLayout, including the Space placeholder when the extra slot is on.
     */
    public int getTabCount() {
        return tabLayout != null ? tabLayout.getChildCount() : 0;
    }

    public static class BottomTabBroadCast extends BroadcastReceiver {
        /**
         * A weak reference, so the registered receiver does not keep the view and its context
         * alive after they are dropped.
         */
        private WeakReference<BottomTabView> viewRef;

        public BottomTabBroadCast(BottomTabView view) {
            viewRef = new WeakReference<BottomTabView>(view);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Does nothing once the view has been garbage-collected.
            if (viewRef.get() == null) {
                return;
            }

            if ("com.zaltatro.android.user_logout".equals(action)) {
                // 用户登出

            } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                // 用户登录成功
            }
        }

    };

    /**
     * Assigned in registerBroadcast during construction and used again by release to unregister.
     */
    private BottomTabBroadCast broadcastReceiver;
}
