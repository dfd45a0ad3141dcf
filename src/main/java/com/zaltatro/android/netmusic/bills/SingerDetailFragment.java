/*
 * Runs a singer's detail page: a header with a fading title and image sits above a row of
 * swipeable tabs, and each tab is a child fragment. When the view is created, one loader request
 * fetches singer, program and user data. The singer's category bit flags and the response decide
 * which tab types appear, the child fragments are built in that order, and a starting tab is
 * picked. Most methods share the parallel lists tabTypes and subFragments, with currentTabIndex as
 * a position in both. Login, account and zone events, scroll offsets, skin changes and lifecycle
 * calls are passed on to the child fragments and the info presenter.
 */
package com.zaltatro.android.netmusic.bills;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.audiobook.entity.ProgramSingerInfoModel;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.scroll.effect.FadeEffect;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailAlbumFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailBaseFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailDynamicFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailIndexFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailMVFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailProgramFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailSongFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailSubFragment;
import com.zaltatro.android.netmusic.bills.widget.SingerQuickActionWindow;
import com.zaltatro.android.netmusic.discovery.flow.zone.event.ZoneEvent;
import com.zaltatro.android.skin.SkinHelper;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.util.TraceUtil;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.UrlUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.common.widget.TitleQuickActionWindow;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.common.widget.loading.LoadingManager;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;
import com.zaltatro.framework.netmusic.bills.protocol.SingerUserProtocol;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.SocialTraceEvents;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.StatisticsTask;
import com.zaltatro.ktv.android.common.util.KtvAsyncUtil;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab types are the integers 0 to 5, and each one indexes tabKeys and tabTitleIds: 0 songs, 1
 * albums, 2 programs, 3 MV, 4 dynamic, 5 detail. Positions in the swipe bar index tabTypes
 * instead, and indexOfTabType turns a type into a position.
 */
@PageId(value = 664152214)
public class SingerDetailFragment extends SingerDetailBaseFragment {
    /**
     * These keys serve as page keys in the swipe bar and as tags when a restored child fragment is
     * looked up, so they share their index with tabTitleIds.
     */
    private static final String[] tabKeys = {"SINGER_SONG", "SINGER_ALBUM", "SINGER_PROGRAM", "SINGER_MV", "SINGER_DYNAMIC", "SINGER_DETAIL"};
    private static final int[] tabTitleIds = {R.string.singer_song, R.string.singer_album, R.string.kg_longaudio_book_title,
            R.string.singer_MV, R.string.singer_dynamic, R.string.singer_detail};
    /**
     * Set only when the view is recreated from saved state; getOrCreateSubFragment then looks for
     * existing child fragments by tag before creating new ones.
     */
    private Bundle savedState;
    /**
     * Set only when the dynamic tab is added; the ZoneEvent handler checks it before switching
     * tabs.
     */
    private boolean hasDynamic;
    private com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailLoader dataLoader; //数据加载器
    private View contentView;    //内容主容器
    private View loadingView;    //Loading遮罩
    private KGLoadFailureCommonView1 failureView;                     //加载错误界面
    private com.zaltatro.common.status.LoadingStatusManager statusManager = null;

    private SingerQuickActionWindow quickActionWindow;
    private TextView categoryTextView;
    private Drawable arrowDrawable;
    private SingerDetailSongFragment songFragment;
    private SingerDetailAlbumFragment albumFragment;
    private SingerDetailProgramFragment programFragment;
    private SingerDetailMVFragment mvFragment;
    private SingerDetailDynamicFragment dynamicFragment;
    private SingerDetailIndexFragment indexFragment;

    private com.zaltatro.android.netmusic.bills.singer.detail.info.presenter.SingerInfoPresenter infoPresenter;            //信息模块控制器
    private com.zaltatro.android.netmusic.bills.singer.detail.SingerDetailPresenter presenter;                   //控制器

    private KtvScrollableLayout scrollableLayout;

    /**
     * Filled in the same order as tabTypes by the page-building loop in setupSwipeTabs, so one
     * index addresses the same tab in both lists.
     */
    private List<SingerDetailSubFragment> subFragments = new ArrayList<SingerDetailSubFragment>();
    /**
     * Tab types in display order. After a successful load the detail tab (5) is first and songs
     * (0) second, so any type mapped to position 0 lands on the detail tab.
     */
    private List<Integer> tabTypes = new ArrayList<Integer>();
    /**
     * Holds a position in tabTypes and subFragments, not a tab type; onPageSelected keeps it in
     * step with the pager.
     */
    private int currentTabIndex = 0;

    // 头部高度
    private int headerHeight = 0;
    // 总的高度
    private int totalHeaderHeight = 0;
    // 头部背景图
    private ViewGroup headerContainer;
    private ImageView headerImage;
    // 标题渐变
    private HeaderOffsetHelper titleFader = new HeaderOffsetHelper();
    // 图片渐变
    private HeaderOffsetHelper imageFader = new HeaderOffsetHelper();
    // 阴影
    private View shadowView;

    // 空点击，拦截点击事件
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all view lookups and wiring happen in onViewCreated.
        return inflater.inflate(com.zaltatro.android.child.R.layout.fragment_singer_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        restoreState();
        initTitle();
        // initViews must run before loadSingerInfo, because showLoading uses loadingView and
        // statusManager, which initViews assigns. The receivers are registered once the request
        // has been started.
        initViews();
        loadSingerInfo();
        registerReceivers();
        openSingerWebUrl();
    }

    private void openSingerWebUrl() {
         // Reads an optional link from the arguments; when one is present, a web page is pushed on
         // top of this page one second later.
         final String webUrl = getArguments().getString("singer_web_url");
        if (!UrlUtil.isEmpty(webUrl)){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The link argument is blanked before the web page opens, so the stored
                    // arguments no longer carry it.
                    getArguments().putString("singer_web_url", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", webUrl);
                    bundle.putString("web_title", "");
                    bundle.putBoolean("KG_FELXO_WEB_IS_AUTO_WEB_VIEW", true);
                    bundle.putString("key_identifier", getSourcePath());
                    startFragmentWithContinuous(KGFelxoWebFragment.class, bundle);
                }
            }, 1000);
        }

    }

    private void registerReceivers() {
        // Login and logout broadcasts go to loginReceiver, and this object joins the default
        // EventBus for the onEventMainThread handlers below; onDestroyView undoes both
        // registrations.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.user_login_success");
        BroadcastHelper.registerReceiver(loginReceiver, filter);

        EventBus.getDefault().register(this);
    }

    /**
     * 用户登陆广播接收
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other broadcast action is ignored.
            final String action = intent.getAction();
            if ("com.zaltatro.android.user_logout".equals(action)) {
                onUserLogout();
            } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                onUserLogin();
            }
        }
    };

    private void onUserLogout() {
        // The detail presenter is told first, then every child fragment is hidden, and the info
        // presenter is told last, skipped while it is null.
        getDetailPresenter().onUserLogout();
        for (SingerDetailSubFragment subFragment : subFragments) {
            subFragment.onHide();
        }
        if (infoPresenter != null) {
            infoPresenter.onUserLogout();
        }
    }

    private void onUserLogin() {
        // Mirrors onUserLogout, except that each child fragment gets onShow instead of onHide.
        getDetailPresenter().onUserLogin();
        for (SingerDetailSubFragment subFragment : subFragments) {
            subFragment.onShow();
        }
        if (infoPresenter != null) {
            infoPresenter.onUserLogin();
        }
    }

    /**
     * 获得逻辑控制器
     */
    public com.zaltatro.android.netmusic.bills.singer.detail.SingerDetailPresenter getDetailPresenter() {
        // Created lazily on first use. Code that reads the presenter field directly, such as the
        // page callbacks, skips it until something has called this getter.
        if (presenter == null) {
            presenter = new com.zaltatro.android.netmusic.bills.singer.detail.SingerDetailPresenter(this);
        }
        return presenter;
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // Sets up a centred single-line title taken from the title_key argument, with the back and
        // search buttons hidden.
        enableTitleDelegate();
        getTitleDelegate().initTitleBar();
        getTitleDelegate().setBackVisible(false);
        getTitleDelegate().setTitle(getArguments().getString("title_key"));
        getTitleDelegate().setTitleCenter(true);
        if (getTitleDelegate().getTitleView() != null) {
            getTitleDelegate().getTitleView().setSingleLine(true);
        }
        getTitleDelegate().setSearchVisible(false);

        getTitleDelegate().setOnTitleClickListener(new TitleDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                // A title tap scrolls the current tab's list to the top and then scrolls the outer
                // layout back to 0, showing the whole header again. The bounds check covers taps
                // made before any tabs exist.
                if (subFragments != null && currentTabIndex < subFragments.size() && subFragments.get(currentTabIndex) != null) {
                    subFragments.get(currentTabIndex).scrollToTop(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollableLayout != null) {
                                scrollableLayout.scrollTo(0, 0);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 上报错误码
     */
    private void reportError(int errorCode, String msg) {
        // Error codes used in this class: 1 for no network, 2 for a failed or unsuccessful
        // response, 3 for an exception from the loader.
        ExceptionReporter.getInstance().report(11321236, errorCode, msg);
    }

    /**
     * 加载信息
     */
    private void loadSingerInfo() {
        // With no network the request is never sent and the failure view appears instead; a retry
        // goes through this method again.
        if (DisplayUtils.isNetworkAvailable(getContext())) {
            showLoading();
        } else {
            reportError(1, "无效网络");
            showLoadFailure();
            return;
        }

        // The loader is created once and reused across retries.
        if (dataLoader == null) {
            dataLoader = new com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailLoader();
        }

        // True only when jump_to_tab is 2, the program tab type. The loader is told this, and the
        // program tab is then added without checking the program data.
        final boolean jumpToTab = getArguments().containsKey("jump_to_tab") && 2 == getArguments().getInt("jump_to_tab");

        dataLoader.load(jumpToTab, getSingerId(), getRequestType(), new Action1<com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailLoader.Result>() {
            @Override
            public void call(com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailLoader.Result result) {

                // A missing result or an unsuccessful response counts as a failure; a successful
                // response without a usable singer is handled separately below.
                if (result == null || result.singerResponse == null || !result.singerResponse.success) {
                    reportError(2, "singerInfo接口异常");
                    showLoadFailure();
                    return;
                }

                // A missing singer or an id of zero or less leads to a generic title page rather
                // than the failure view.
                if (result.singerResponse.singerInfo == null || result.singerResponse.singerInfo.singerId <= 0) {
                    showSingerTitleOnly();
                    return;
                }

                // Stored in the inherited singerInfo field, which getInfo and the category menu
                // read later.
                singerInfo = result.singerResponse.singerInfo;
                // 类别位标记：1 演唱，2 作词，4 作曲
                if (singerInfo.categoryFlags >= 3 && singerInfo.categoryFlags != 4 && (singerInfo.categoryFlags & 1) == 1) {
                    // With the flags listed above, values 3, 5 and 7 start on the singing category
                    // (0).
                    singerInfo.selectedCategory = 0;
                } else {
                    // Any other flag value starts on all categories (3); for example 6, lyrics
                    // plus composing, or 1, singing only.
                    singerInfo.selectedCategory = 3;
                }


                // The enter-page trace is sent once per fragment instance, even across retries.
                traceEnterPage(singerInfo);

                // hasAlbum is true when the flags are positive and lack the singing bit, for
                // example 2 or 6; the album and MV tabs below are added only when it is false.
                boolean hasAlbum = singerInfo.categoryFlags > 0 && (singerInfo.categoryFlags & 1) != 1;
                boolean hasProgram;
                if (jumpToTab) {
                    hasProgram = true;
                } else {
                    ProgramSingerInfoModel programModel = result.programInfo;
                    hasProgram = programModel != null && programModel.isExistValidData();
                }
                boolean hasDynamicList = applySingerId(result.userResponse);

                // Tab order is detail, songs, then albums, programs, MV and dynamic as available.
                // For example, flags 1 with valid program data and a singer user id give [5, 0, 1,
                // 2, 3, 4]; flags 2 with neither give [5, 0].
                tabTypes.clear();
                tabTypes.add(5);
                tabTypes.add(0);
                if (!hasAlbum) {
                    tabTypes.add(1);
                }
                if (hasProgram) {
                    tabTypes.add(2);
                }
                if (!hasAlbum) {
                    tabTypes.add(3);
                }
                if (hasDynamicList) {
                    hasDynamic = hasDynamicList;
                    tabTypes.add(4);
                }

                // setupSwipeTabs needs tabTypes filled first. The info presenter receives
                // singerUserId only after applySingerId has set it, and setupTabs reads the tab
                // views that setupSwipeTabs builds.
                setupSwipeTabs();
                onDataReady();
                if (infoPresenter != null) {
                    infoPresenter.setSingerInfo(singerInfo, singerUserId);
                    getDetailPresenter().setUserId(singerUserId);
                    infoPresenter.bindData();
                }

                setupTabs(singerInfo.categoryFlags);
                // Guest info is requested after applySingerId, because it depends on singerUserId.
                loadGuestUserInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // A null throwable still reports code 3, with a fallback message.
                reportError(3, e != null ? e.getMessage() : "其他异常");
                showLoadFailure();
            }
        });
    }

    public void loadGuestUserInfo(){
        // Runs only with a positive singer user id. On success, the guest info goes to the info
        // presenter and the detail tab refreshes its user info; failures are ignored and the page
        // stays as loaded.
        if (singerUserId > 0) {
            SingerDetailApi.requestGuestUserInfo(singerUserId, new Action1<GuestUserInfoEntity>() {
                @Override
                public void call(GuestUserInfoEntity result) {
                    guestUserInfo = result;
                    if (infoPresenter != null) {
                        infoPresenter.setGuestUserInfo(guestUserInfo);
                    }
                    indexFragment.refreshUserInfo();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {

                }
            });
        }
    }

    /**
     * 接口数据异常埋点
     */
    private boolean hasTracedInfo = false;

    private void traceEnterPage(SingerInfo info) {
        // ech packs missing data as bits: 1 when the description is empty, 2 when the extra list
        // is empty or "[]". For example, no description and an extra list of "[]" give 3, sent as
        // "3"; complete data gives 0, sent as an empty string.
        if (info != null && !hasTracedInfo) {
            hasTracedInfo = true;
            int ech = TextUtils.isEmpty(info.description) ? 1 : 0;
            ech += TextUtils.isEmpty(info.extraListJson) || "[]".equals(info.extraListJson) ? 2 : 0;
            String out = ech == 0 ? "" : String.valueOf(ech);

            TraceTask task = new TraceTask(getContext(), TraceEvents.ENTER_SINGER_DETAIL);
            task.setSource(getSourcePath());
            task.setFt("进入歌手详情页");
            task.setIvar4("进入歌手详情页");
            task.setParam("ech", out);
            BackgroundServiceUtil.trace(task);
        }
    }

    private void setupTabs(int category) {
        // Only flag values 3, 5, 6, 7 or above 7 get the category arrow and menu on the song tab;
        // other values leave the tab bar as built.
        if (category < 3 || category == 4) {
            return;
        }

        final int songTabIndex = indexOfTabType(0);
        setCategoryText(getTabTextView(songTabIndex), getTabArrowView(songTabIndex));

        // Tapping the song tab while it is already current toggles the category menu; every tap,
        // that one included, also moves the pager to the tapped position.
        getSwipeDelegate().getSwipeTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position == songTabIndex && currentTabIndex == songTabIndex) {
                    showQuickMenu(getSwipeDelegate().getSwipeTabView().getTabItem(songTabIndex));
                }
                if (getSwipeDelegate().getViewPager() != null) {
                    getSwipeDelegate().getViewPager().setCurrentItem(position);
                }
            }
        });
    }

    private void setCategoryText(TextView textView, ImageView arrowView) {
        // The song tab's text view is kept so updateArrowColor can read its selected state. The
        // drawable is mutated so that its colour filter applies to this instance only.
        categoryTextView = textView;
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setBackgroundColor(0);
        arrowDrawable = getResources().getDrawable(com.zaltatro.android.child.R.drawable.ic_singer_category_arrow).mutate();
        updateArrowColor();
        arrowView.setImageDrawable(arrowDrawable);

        // Resizing happens only when the arrow has a parent view. The arrow becomes 7 by 4 dp, the
        // parent's margins are cleared, and the text gets 5 dp of right padding so text and arrow
        // sit together.
        if (arrowView.getParent() != null
                && arrowView.getParent() instanceof View) {
            int resizeWidth = DisplayUtils.dip2px(getContext(), 7f);
            int resizeHeight = DisplayUtils.dip2px(getContext(), 4f);
            ViewUtils.setSize(arrowView, resizeWidth, resizeHeight);
            ViewUtils.setMargins((View) arrowView.getParent(), 0, 0, 0, 0);
            int arrowPadding = DisplayUtil.dp2px(getContext(), 5f);
            textView.setPadding(0, 0, arrowPadding, 0);
        }
    }

    private void updateArrowColor() {
        if (arrowDrawable != null && categoryTextView != null) {
            // Uses the full list-title colour when the song tab text is selected and 65 percent
            // alpha otherwise. Page changes and skin changes call this again, so the arrow follows
            // the tab state.
            int color = SkinManager2.getInstance().getColor(SkinColorType.LIST_TITLE_COLOR);
            ColorFilter filter;
            if (categoryTextView.isSelected()) {
                filter = SkinManager2.createColorFilter(color);
            } else {
                filter = SkinManager2.getInstance().getAlphaColorFilter(color, 0.65f);
            }
            arrowDrawable.setColorFilter(filter);
            // Bounds are set explicitly to 8.8 by 4.8 dp, converted to pixels.
            int rw = DisplayUtils.dip2px(getContext(), 8.80f);
            int rh = DisplayUtils.dip2px(getContext(), 4.80f);
            arrowDrawable.setBounds(0, 0, rw, rh);
            arrowDrawable.invalidateSelf();
        }
    }

    private void showQuickMenu(View view) {
        // The popup is built once, on the first tap, so its menu reflects the categoryFlags of the
        // singer loaded at that moment.
        if (null == quickActionWindow) {
            quickActionWindow = new SingerQuickActionWindow(getActivity(), new TitleQuickActionWindow.TitleMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    // Menu taps are ignored without a network, and the category stays unchanged.
                    if (!DisplayUtils.isNetworkAvailable(getContext())) {
                        return;
                    }

                    // Each choice relabels the song tab, switches the category (3 all, 0 singing,
                    // 1 lyrics, 2 composing) and marks the chosen item.
                    final int songTabIndex = indexOfTabType(0);
                    TextView textView = getTabTextView(songTabIndex);

                    switch (item.getItemId()) {
                        case com.zaltatro.android.child.R.id.kg_singer_all:
                            if (textView != null)
                                textView.setText("全部");
                            setCategory(3);
                            quickActionWindow.setSelectedItem(com.zaltatro.android.child.R.id.kg_singer_all);
                            break;
                        case com.zaltatro.android.child.R.id.kg_singer_sing:
                            if (textView != null)
                                textView.setText("演唱");
                            setCategory(0);
                            quickActionWindow.setSelectedItem(com.zaltatro.android.child.R.id.kg_singer_sing);
                            break;
                        case com.zaltatro.android.child.R.id.kg_singer_lyric:
                            if (textView != null)
                                textView.setText("作词");
                            setCategory(1);
                            quickActionWindow.setSelectedItem(com.zaltatro.android.child.R.id.kg_singer_lyric);
                            break;
                        case com.zaltatro.android.child.R.id.kg_singer_compose:
                            if (textView != null)
                                textView.setText("作曲");
                            setCategory(2);
                            quickActionWindow.setSelectedItem(com.zaltatro.android.child.R.id.kg_singer_compose);
                            break;
                    }
                }
            });

            // The arrow flips on both show and dismiss, so it points one way while the menu is
            // open and back once it closes.
            quickActionWindow.setOnShowListener(new TitleQuickActionWindow.OnShowListener() {
                @Override
                public void onShow() {
                    rotateArrow();
                }
            });

            quickActionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateArrow();
                }
            });

            // All is always offered; singing, composing and lyrics follow bits 1, 4 and 2, in that
            // order. For example, flags 6 give all, composing, lyrics.
            Menu menu = DisplayUtils.createMenu(KGApplication.getContext());
            menu.clear();
            menu.add(0, com.zaltatro.android.child.R.id.kg_singer_all, 0, R.string.kg_singer_all_category_string);

            if ((singerInfo.categoryFlags & 1) == 1) {
                menu.add(0, com.zaltatro.android.child.R.id.kg_singer_sing, 0, R.string.kg_singer_sing_category_string);
            }

            if ((singerInfo.categoryFlags & 4) == 4) {
                menu.add(0, com.zaltatro.android.child.R.id.kg_singer_compose, 0, R.string.kg_singer_composer_category_string);
            }
            if ((singerInfo.categoryFlags & 2) == 2) {
                menu.add(0, com.zaltatro.android.child.R.id.kg_singer_lyric, 0, R.string.kg_singer_lyric_category_string);
            }

            quickActionWindow.clearAllActionItems();
            quickActionWindow.setMenu(menu);
            int itemCount = menu.size();
            for (int i = 0; i < itemCount; i++) {
                quickActionWindow.addActionItem(new ActionItem(menu.getItem(i)));
            }

            // The initial mark follows the category chosen after loading: 0 marks singing, and any
            // other value marks all.
            if (singerInfo.selectedCategory == 0) {
                quickActionWindow.setSelectedItem(com.zaltatro.android.child.R.id.kg_singer_sing);
            } else {
                quickActionWindow.setSelectedItem(com.zaltatro.android.child.R.id.kg_singer_all);
            }
        }

        // A tap while the menu is open closes it; otherwise the menu opens below the tab and the
        // click is traced.
        if (quickActionWindow.isShowing()) {
            quickActionWindow.dismiss();
        } else {
            quickActionWindow.showAsDropDown(view);
            BackgroundServiceUtil.trace(new StatisticsTask(getContext(), TraceEvents.CLICK_SINGER_CATEGORY).setSource(getSourcePath()));
        }
    }

    private void setCategory(int category) {
        // Does nothing without singer info or when the category is already selected, so picking
        // the same item again neither reloads nor traces. The song fragment performs the switch,
        // and the trace is sent only when that fragment exists.
        if (getInfo() == null) {
            return;
        }
        if (getInfo().selectedCategory == category) {
            return;
        }
        getInfo().selectedCategory = category;
        if (songFragment != null) {
            songFragment.switchCategory(category);
            traceCategory(category);
        }
    }

    private void traceCategory(int category) {
        // Categories outside 0 to 3 send no event.
        if (category == 0) {
            TraceUtil.onEvent(new StatisticsTask(getContext(), TraceEvents.SELECT_SINGER_CATEGORY).setSvar1("演唱").setSource(getSourcePath()));
        } else if (category == 1) {
            TraceUtil.onEvent(new StatisticsTask(getContext(), TraceEvents.SELECT_SINGER_CATEGORY).setSvar1("作词").setSource(getSourcePath()));
        } else if (category == 2) {
            TraceUtil.onEvent(new StatisticsTask(getContext(), TraceEvents.SELECT_SINGER_CATEGORY).setSvar1("作曲").setSource(getSourcePath()));
        } else if (category == 3) {
            TraceUtil.onEvent(new StatisticsTask(getContext(), TraceEvents.SELECT_SINGER_CATEGORY).setSvar1("全部").setSource(getSourcePath()));
        }
    }

    /**
     * 统计
     */
    private void traceTabSelected(int type) {
        // Tab type 2, programs, sends no event here; only the dynamic event carries the singer id.
        String sp = getSourcePath();
        long singerId = getSingerId();
        Context context = KGCommonApplication.getContext();
        if (type == 0) {
            TraceUtil.onEvent(new StatisticsTask(context, TraceEvents.SINGER_TAB_SONG).setSource(sp));
        } else if (type == 1) {
            TraceUtil.onEvent(new StatisticsTask(context, TraceEvents.SINGER_TAB_ALBUM).setSource(sp));
        } else if (type == 3) {
            TraceUtil.onEvent(new StatisticsTask(context, TraceEvents.SINGER_TAB_MV).setSource(sp));
        } else if (type == 4) {
            TraceUtil.onEvent(new StatisticsTask(context, SocialTraceEvents.SINGER_TAB_DYNAMIC)
                .setSource(sp).setIvar1(String.valueOf(singerId)));
        } else if (type == 5) {
            TraceUtil.onEvent(new StatisticsTask(context, TraceEvents.SINGER_TAB_DETAIL).setSource(sp));
        }
    }

    /**
     * Rotates from 0 to -180 degrees when the arrow is at rest, and from -180 back to 0 otherwise.
     */
    public void rotateArrow() {
        //动态旋转箭头
        final ImageView arrowView = getTabArrowView(indexOfTabType(0));
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation",
                arrowView.getRotation() == 0.0f ? 0.0f : -180.0f,
                arrowView.getRotation() == 0.0f ? -180.0f : 0.0f);
        animator.start();
    }

    private TextView getTabTextView(int index) {
        // Returns null when the tab position has no item, or when the item's text child is missing
        // or is not a TextView.
        View textParent = getSwipeDelegate().getSwipeTabView().getTabItem(index);
        View textView = textParent == null ? null : textParent.findViewById(com.zaltatro.android.child.R.id.swipe_tab_text);
        if (textView != null && textView instanceof TextView) {
            return (TextView) textView;
        }
        return null;
    }

    private ImageView getTabArrowView(int index) {
        // Same lookup as getTabTextView, but for the tab's image child, which serves as the
        // category arrow.
        View arrowParent = getSwipeDelegate().getSwipeTabView().getTabItem(index);
        View arrowView = arrowParent == null ? null : arrowParent.findViewById(com.zaltatro.uilib.R.id.comm_title_skin_image);
        if (arrowView != null && arrowView instanceof ImageView) {
            return (ImageView) arrowView;
        }
        return null;
    }

    public boolean applySingerId(SingerUserProtocol.SingerDetailResult detailResult) {
        // Only the first user in the response is used, and only if its id is positive; otherwise
        // singerUserId keeps its old value. The return value decides whether the dynamic tab is
        // added.
        boolean singerListAvail = false;
        if (detailResult != null && detailResult.isSuccess() && ListUtil.isNotEmpty(detailResult.userList)) {
            singerListAvail = detailResult.userList.get(0).userId > 0;
        }
        if (singerListAvail) {
            singerUserId = detailResult.userList.get(0).userId;
        }

        return singerListAvail;
    }

    /**
     * 数据加载完成，显示内容
     */
    private void onDataReady() {
        // Hides the loading mask and the failure view, shows the content, and asks the detail
        // presenter to refresh.
        loadingView.setVisibility(View.GONE);
        statusManager.hideFailure();
        statusManager.showContent();
        getDetailPresenter().refresh();
    }

    /**
     * 显示Loading状态
     */
    private void showLoading() {
        // The mask stays clickable through the empty listener, so taps during loading do not reach
        // views behind it. LoadingManager runs its animation on the loading bar inside the mask.
        loadingView.setVisibility(View.VISIBLE);
        statusManager.hideFailure();
        LoadingManager.getInstance().startAnimAndTimer(loadingView, com.zaltatro.android.child.R.id.loading_bar);
    }

    /**
     * 显示加载失败状态
     */
    private void showLoadFailure() {
        // Hides the loading mask and shows the failure view before the onLoadFailure hook runs.
        loadingView.setVisibility(View.GONE);
        statusManager.showFailure();
        onLoadFailure();
    }

    /**
     * 只显示Title
     */
    private void showSingerTitleOnly() {
        // Used when the response has no usable singer. The title bar becomes transparent with an
        // opaque title in the skin's primary colour, menu, search and tabs are hidden, and the
        // content view shows without the failure view.
        getTitleDelegate().resetTitleBackground();
        getTitleDelegate().setTitle("歌手");
        getTitleDelegate().setTitleAlpha(255f);
        getTitleDelegate().setTitleBarColor(0);
        int titleColor2 = SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR);
        getTitleDelegate().setTitleTextColor(titleColor2);
        setViewTint(getTitleDelegate().getBackView(), titleColor2);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setMenuVisible(false);
        if (getSwipeDelegate() != null) {
            getSwipeDelegate().hideTabView();
        }
        updateTitleSkin();
        loadingView.setVisibility(View.GONE);
        statusManager.hideFailure();
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新标题栏皮肤
     */
    private void updateTitleSkin() {
        // Default and custom skins keep the plain title background; any other skin draws the
        // skin's title bar background.
        if (getTitleDelegate() == null) {
            return;
        }

        if (SkinConfig.isDefaultSkin() || SkinConfig.isCustomSkin()) {
            getTitleDelegate().setSkinBackgroundEnabled(false);
            getTitleDelegate().resetTitleBackground();
        } else {
            getTitleDelegate().setSkinBackgroundEnabled(true);
            getTitleDelegate().setTitleBackground(SkinManager2.getInstance().getTitleBarBackground());
        }
    }

    /**
     * 初始化切换控制器
     */

    private void setupSwipeTabs() {
        int tabType;
        // The starting tab is the first match: the jumpToMvTab flag, then an explicit jump_to_tab
        // type, then songs when there are songs or the singing bit is absent, then albums or MV
        // when they have items and a tab, else the detail tab. For example, flags 1 with no songs,
        // 4 albums and an album tab give type 1.
        if (jumpToMvTab) {
            tabType = 3;
        } else if (getArguments().containsKey("jump_to_tab")) {
            tabType = getArguments().getInt("jump_to_tab");
        } else if (getInfo().songCount > 0 || (getInfo().categoryFlags & 1) != 1) {
            tabType = 0;
        } else if (getInfo().albumCount > 0 && tabTypes.contains(1)) {
            tabType = 1;
        } else if (getInfo().mvCount > 0 && tabTypes.contains(3)) {
            tabType = 3;
        } else {
            tabType = 5;
        }
        // A requested type with no tab, for example jump_to_tab 4 without a dynamic tab, maps to
        // position 0, the detail tab.
        currentTabIndex = indexOfTabType(tabType);
        enableSwipeDelegate(new ScrollDelegate.DelegateCallback() {

            public void onPageSelected(int position) {
                // Keeps currentTabIndex, the outer layout's scrolling child, the presenter and the
                // arrow colour in step with the pager, then traces the tab type at the new
                // position.
                currentTabIndex = position;
                if (KGLog.isDebug) {
                    KGLog.debug("devuser", "onPageSelected");
                }
                if (scrollableLayout != null) {
                    scrollableLayout.getHelper().setCurrentScrollableContainer(subFragments.get(position));
                }
                if (presenter != null) {
                    presenter.onPageSelected(position);
                }
                updateArrowColor();
                traceTabSelected(getTabTypeAt(position));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Every child gets the page position on each scroll step. The shadow's x is width
                // times (1 - position - offset): 1080 px wide at position 0 with offset 0.25 gives
                // 810, and position 1 with offset 0 gives 0.
                for (SingerDetailSubFragment subFragment : subFragments) {
                    subFragment.onPageSelected(arg0);
                }
                if (shadowView != null && getSwipeDelegate() != null && getSwipeDelegate().getViewPager() != null) {
                    float originalX = (getSwipeDelegate().getViewPager().getWidth() * (1 - arg0 - arg1));
                    shadowView.setTranslationX(originalX);
                }
            }

            @Override
            public void onPageSelectedAfterAnimation(int pos) {
                if (KGLog.isDebug) {
                    KGLog.debug("devuser", "onPageSelectedAfterAnimation");
                }
                // The scrolling child is set again once the page animation ends.
                if (scrollableLayout != null) {
                    scrollableLayout.getHelper().setCurrentScrollableContainer(subFragments.get(pos));
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                for (SingerDetailSubFragment subFragment : subFragments) {
                    subFragment.onScrollStateChanged(arg0);
                }
            }

            @Override
            public void onPageChanged(int position) {
                // Collector errors are swallowed, so they cannot stop the selection handling that
                // follows.
                try {
                    DataCollector.getInstance().collect(this);
                } catch (Throwable e) {
                }
                onPageSelected(position);
            }
        });

        getSwipeDelegate().reset();

        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        getSwipeDelegate().setPageCount(tabTypes.size());
        // Each tab type creates or reuses its fragment and appends it to subFragments, so list
        // positions match tabTypes.
        for (Integer index : tabTypes) {
            builder.addPage(getOrCreateSubFragment(index), getString(tabTitleIds[index]), tabKeys[index]);
        }

        getSwipeDelegate().setTabsEnabled(true);
        // The starting position goes both to setPages and to switchToTab, with no animation.
        getSwipeDelegate().setPages(builder, currentTabIndex);
        getSwipeDelegate().switchToTab(currentTabIndex, false);

        getSwipeDelegate().setScrollLocked(true);
        // The starting tab's fragment becomes the outer layout's scrolling child; this lookup
        // relies on subFragments lining up with tabTypes.
        scrollableLayout.getHelper().setCurrentScrollableContainer(subFragments.get(currentTabIndex));
        getSwipeDelegate().getSwipeTabView().setAutoSetBg(false);
        // Under the default skin the tab bar has no background of its own; onSkinAllChanged
        // repeats this step.
        if (SkinConfig.isDefaultSkin()){
          getSwipeDelegate().getSwipeTabView().setBackgroundDrawable(null);
        }

    }

    /**
     * A fragment found by tag keeps its own state. Only a restored detail page is assigned to its
     * typed field, and none is given the host here. New fragments get a copy of this fragment's
     * arguments.
     */
    private SingerDetailSubFragment getOrCreateSubFragment(int tabType) {
        SingerDetailSubFragment fragment = null;
        // The tag lookup runs only when savedState is set; otherwise a new fragment is always
        // built.
        if (savedState != null) {
            fragment = (SingerDetailSubFragment)getChildFragmentManager().findFragmentByTag(tabKeys[tabType]);
            if (fragment instanceof SingerDetailIndexFragment) {
                indexFragment = (SingerDetailIndexFragment) fragment;
            }
        }
        if (fragment == null) {
            Bundle args = new Bundle(getArguments());
            switch (tabType) {
                case 5:
                    indexFragment = new SingerDetailIndexFragment();
                    fragment = indexFragment;
                    fragment.setArguments(args);
                    break;
                case 0:
                    songFragment = new SingerDetailSongFragment();
                    fragment = songFragment;
                    fragment.setArguments(args);
                    break;
                case 1:
                    albumFragment = new SingerDetailAlbumFragment();
                    fragment = albumFragment;
                    fragment.setArguments(args);
                    break;

                case 3:
                    mvFragment = new SingerDetailMVFragment();
                    fragment = mvFragment;
                    fragment.setArguments(args);
                    break;
                case 2:
                    programFragment = new SingerDetailProgramFragment();
                    fragment = programFragment;
                    fragment.setArguments(args);
                    break;
                case 4:
                    dynamicFragment = new SingerDetailDynamicFragment();
                    fragment = dynamicFragment;
                    fragment.setArguments(args);
                    break;
            }
            if (fragment != null) {
                fragment.setHostFragment(this);
            }
        }
        // Appended in call order, one entry per tab type, which keeps subFragments aligned with
        // tabTypes.
        subFragments.add(fragment);
        return fragment;
    }



    /**
     * 初始化视图
     */
    private void initViews() {
        // The info presenter is created here, before any data arrives, so scroll and lifecycle
        // callbacks can reach it; loadSingerInfo gives it singer data later.
        infoPresenter = new com.zaltatro.android.netmusic.bills.singer.detail.info.presenter.SingerInfoPresenter(this);
        contentView = $(com.zaltatro.android.child.R.id.content_view);
        shadowView = $(com.zaltatro.android.child.R.id.shadow_view);
        loadingView = $(com.zaltatro.android.child.R.id.loading_view);

        // The content and loading views swallow clicks with the empty listener, so taps do not
        // fall through to the views beneath.
        contentView.setOnClickListener(emptyClickListener);
        failureView = (KGLoadFailureCommonView1) $(com.zaltatro.android.child.R.id.load_failure_view);
        loadingView.setOnClickListener(emptyClickListener);
        statusManager = com.zaltatro.common.status.LoadingStatusManagerFactory.builder().setFailureView(failureView).build();
        // A tap on the failure view is first reported to the data collector, whose errors are
        // ignored, and then retries the load.
        failureView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                onRetryClick(v);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        failureView.setVisibility(View.GONE);

        // The header covers 190 dp plus the status bar, but only the 190 dp part scrolls, since
        // maxY is set to headerHeight below. At density 3 that is 570 px, so a 72 px status bar
        // gives a 642 px header.
        int statusBarHeight = HeaderOffsetHelper.getStatusBarHeight();
        headerHeight = DisplayUtil.dp2px(getContext(), 190);
        totalHeaderHeight = headerHeight + statusBarHeight;

        headerContainer = (ViewGroup)$(com.zaltatro.android.child.R.id.header_container);
        headerImage = (ImageView)$(com.zaltatro.android.child.R.id.header_image);
        ViewUtils.setSize($(com.zaltatro.android.child.R.id.header_background), -1, totalHeaderHeight);
        ViewUtils.setSize(headerContainer, -1, totalHeaderHeight);
        ViewUtils.setSize(headerImage, -1, totalHeaderHeight);
        View temp = findViewById(com.zaltatro.android.child.R.id.header_top_bar);
        // The top bar sits 15 dp from the left and 10 dp below the status bar.
        ViewUtils.setMargins(temp, DisplayUtil.dp2px(getContext(), 15), statusBarHeight + DisplayUtil.dp2px(getContext(), 10), 0, 0);
        setupTitleFaders();

        scrollableLayout = (KtvScrollableLayout)$(com.zaltatro.android.child.R.id.scrollable_layout);
        scrollableLayout.setOnScrollListener(new KtvScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY, int extraHeight) {
                // The title fades in from progress 0 at the top to 1 at maxY, driven by the raw
                // offset in between.
                if (currentY <= 0) {
                    titleFader.setProgress(0f);
                } else if (currentY >= maxY) {
                    titleFader.setProgress(1f);
                } else {
                    titleFader.setOffset(currentY);
                }

                // The header background fades the other way; for example, maxY 570 and currentY
                // 285 give progress 0.5.
                if (currentY <= 0) {
                    imageFader.setProgress(1.0f);
                } else if (currentY >= maxY) {
                    imageFader.setProgress(0.0f);
                } else {
                    imageFader.setProgress(1f - (float) currentY / maxY);
                }
                // Compares against headerHeight, not maxY, so when there is extra header height
                // the info presenter switches to its collapsed title form before scrolling ends.
                if (currentY >= headerHeight) {
                    infoPresenter.setTitleInfoVisible(true);
                    infoPresenter.setCollapsed(true);
                } else {
                    infoPresenter.setTitleInfoVisible(false);
                    infoPresenter.setCollapsed(false);
                }
                // Children get onScrollExpand while the header is between its two ends and
                // onScrollCollapse at either end.
                if (currentY > 0 && currentY < maxY) {
                    onScrollExpand();
                } else {
                    onScrollCollapse();
                }
                // Outside edit mode, the song list is told whether the header is mid-scroll, and
                // the location view gets the song adapter's current data.
                if (songFragment != null) {
                    if (songFragment.getEditModeDelegate() != null && !songFragment.getEditModeDelegate().isEditMode()) {
                        if (currentY > 0 && currentY < maxY) {
                            songFragment.getListDelegate().setHeaderScrolling(true);
                        } else {
                            songFragment.getListDelegate().setHeaderScrolling(false);
                        }
                        getLocationViewDeleagate().updateDatas(songFragment.getAdapter().getDatas());
                    }
                }
                // The detail presenter refreshes on every scroll event.
                getDetailPresenter().refresh();
            }

            @Override
            public void onAction(MotionEvent event, int itemcount, int firstpos, int lastpos) {
                // Any touch action first puts the children in the collapsed state, then passes the
                // event to each non-null child.
                onScrollCollapse();
                for (SingerDetailSubFragment subFragment : subFragments) {
                    if (subFragment != null) {
                        subFragment.onTouchAction(event, itemcount, firstpos, lastpos);
                    }
                }
            }
        });
        // The initial scroll range is headerHeight; updateHeaderHeight widens it when the info
        // presenter needs more room.
        scrollableLayout.setMaxY(headerHeight, true);
        scrollableLayout.setInterceptWhenScrolling(true);
    }

    public boolean isHeaderExpanded() {
        // True while the layout has not scrolled to its limit.
        return scrollableLayout.getCurY() < scrollableLayout.getMaxY();
    }

    private void onRetryClick(View view) {
        // The whole load runs again, tab building included.
        resetState();
        loadSingerInfo();
    }

    public void onScrollExpand() {
        // Each child's header scroller, when it has one, is switched on, and the child is told the
        // header is expanding.
        for (SingerDetailSubFragment subFragment : subFragments) {
            if (subFragment.getHeaderScroller() != null) {
                subFragment.getHeaderScroller().setHeadScroll(true);
            }
            subFragment.onHeaderExpand();
        }
    }

    public void onScrollCollapse() {
        // Each child's header scroller, when present, is switched off, and the child is told the
        // header has collapsed.
        for (SingerDetailSubFragment subFragment : subFragments) {
            if (subFragment.getHeaderScroller() != null) {
                subFragment.getHeaderScroller().setHeadScroll(false);
            }
            subFragment.onHeaderCollapse();
        }
    }

    private void setupTitleFaders() {
        // The title starts transparent at fade progress 0, and the title and its icons are tinted
        // white (-1) so they read over the header image.
        getTitleDelegate().setTitleBackground(0);
        titleFader.setMaxOffset(headerHeight);
        titleFader.setTargetView(getTitleDelegate().getTitleView());
        titleFader.setProgress(0f);

        imageFader.setMaxOffset(headerHeight);
        imageFader.setTargetView(findViewById(com.zaltatro.android.child.R.id.header_background));
        imageFader.setEffect(new FadeEffect());

        getTitleDelegate().setTitleTextColor(-1);
        setViewTint(getTitleDelegate().getBackView(), -1);
        setViewTint(getTitleDelegate().getShareView(), -1);
        setViewTint(getTitleDelegate().getSearchView(), -1);
        setViewTint(getTitleDelegate().getMenuView(), -1);
    }

    @SuppressWarnings("deprecation")
    private void setViewTint(View v, int color) {
        ViewUtils.tint(v, color);
    }

    /**
     * 更新头部的高度
     */
    public void updateHeaderHeight() {
        // Extra height from the info presenter is added to both the header and the scroll range.
        // For example, a 570 px header, a 72 px status bar and 100 px extra give a 742 px
        // container and a maxY of 670.
        int extraHeight = infoPresenter == null ? 0 : infoPresenter.getExtraHeight();
        int headerH = totalHeaderHeight;
        int maxY = headerHeight;
        if (extraHeight > 0) {
            headerH += extraHeight;
            maxY += extraHeight;
        }
        ViewUtils.setSize(headerContainer, -1, headerH);
        scrollableLayout.setMaxY(maxY, true);
    }

    /**
     * 查找 tabtype 的index下标
     */
    private int indexOfTabType(int tabType) {
        // Returns the first position holding the type, or 0 when none does; after a load that is
        // the detail tab.
        for (int i = 0; i < tabTypes.size(); i++) {
            if (tabType == tabTypes.get(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the skin helper, tells the info presenter, and removes the receiver and
        // EventBus subscription added in registerReceivers.
        SkinHelper.getInstance().release();
        if (infoPresenter != null) {
            infoPresenter.onDestroyView();
        }
        BroadcastHelper.unregisterReceiver(loginReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (infoPresenter != null) {
            infoPresenter.onPause();
        }
        // The category popup is closed whenever the page pauses, here and in onFragmentPause.
        if (quickActionWindow != null) {
            quickActionWindow.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (infoPresenter != null) {
            infoPresenter.onResume();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (infoPresenter != null) {
            infoPresenter.onFragmentPause();
        }
        if (quickActionWindow != null) {
            quickActionWindow.dismiss();
        }
        // Only children reporting isAlive get the pause; the same check guards resume and activity
        // results.
        for (SingerDetailSubFragment subFragment : subFragments) {
            if (subFragment != null && subFragment.isAlive()) {
                subFragment.onFragmentPause();
            }
        }

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (infoPresenter != null) {
            infoPresenter.onFragmentResume();
        }
        for (SingerDetailSubFragment subFragment : subFragments) {
            if (subFragment != null && subFragment.isAlive()) {
                subFragment.onFragmentResume();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (SingerDetailSubFragment subFragment : subFragments) {
            if (subFragment != null && subFragment.isAlive()) {
                subFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab gets the first chance at key presses; otherwise the base class handles
        // them.
        SingerDetailSubFragment fragment = getCurrentSubFragment();
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();

        // Children are updated first. Then the white tints are reapplied to the title, the header
        // height is recomputed, and the arrow and both presenters are restyled.
        for (SingerDetailSubFragment fragment : subFragments) {
            fragment.onSkinChanged();
        }

        if (getTitleDelegate() != null) {
            getTitleDelegate().setTitleTextColor(-1);
            setViewTint(getTitleDelegate().getBackView(), -1);
            setViewTint(getTitleDelegate().getShareView(), -1);
            setViewTint(getTitleDelegate().getSearchView(), -1);
            setViewTint(getTitleDelegate().getMenuView(), -1);
        }
        if (SkinConfig.isDefaultSkin()) {
            getSwipeDelegate().getSwipeTabView().setBackgroundDrawable(null);
        }

        updateHeaderHeight();
        if (infoPresenter != null) {
            infoPresenter.onSkinChanged();
        }
        updateArrowColor();
        if (presenter != null) {
            presenter.updateSkin();
        }
    }

    public void onEventMainThread(ZoneEvent event) {
        // Only type 1 events or a null event pass this check. A switch also needs a dynamic tab,
        // the dynamic tab not being current, and the event's user being this singer's user, so a
        // null event changes nothing. The switch is posted after 500 ms.
        if (event == null || event.getEventType() == 1) {

            if (hasDynamic && getSwipeDelegate() != null) {
                if (!isDynamicTabSelected() && event != null && event.getUser() != null && event.getUser().getUserId() == singerUserId) {
                    //如果改歌手的动态有更新且当前用户现在不在动态tab上则自动选中
                    KtvAsyncUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSwipeDelegate().switchToTab(
                                    indexOfTabType(4), false);
                        }
                    }, 500);
                }
            }
        }
    }

    public void onEventMainThread(com.zaltatro.android.useraccount.event.AccountEvent accountEvent) {
        if (accountEvent == null) {
            return;
        }
        final SingerDetailIndexFragment fragment = getInfoFragment();
        if (fragment != null) {
            // Types 1 and 2 both update the follow count, from followCount and followingCount
            // respectively; 0 updates fans, 3 the sign state and 5 the score, and any other type
            // is ignored.
            switch (accountEvent.getType()) {
            case 1:
                fragment.updateFollowCount(accountEvent.followCount);
                break;
            case 2:
                fragment.updateFollowCount(accountEvent.followingCount);
                break;
            case 0:
                fragment.updateFansCount(accountEvent.fansCount);
                break;
            case 3:
                fragment.updateSignState(accountEvent.signState);
                break;
            case 5:
                fragment.updateScore(accountEvent.score);
                break;
            default:
                break;
            }
        }
    }

    public void onEventMainThread(com.zaltatro.android.useraccount.event.AccountStateEvent accountEvent) {
        final SingerDetailIndexFragment fragment = getInfoFragment();
        // Ignored unless the page is active; actions 0, 1 and 2 add, remove or change the target
        // on the detail tab.
        if (isPageActive() && fragment != null && accountEvent != null) {
            switch (accountEvent.getAction()) {
            case 0:
                fragment.onTargetAdded(accountEvent.getTargetId());
                break;
            case 1:
                fragment.onTargetRemoved(accountEvent.getTargetId());
                break;
            case 2:
                fragment.onTargetChanged(accountEvent.getTargetId());
                break;
            default:
                break;
            }
        }
    }

    private boolean isDynamicTabSelected() {
        SingerDetailSubFragment fragment = getCurrentSubFragment();
        return fragment != null && (fragment instanceof SingerDetailDynamicFragment);
    }

    private SingerDetailSubFragment getCurrentSubFragment() {
        // Returns null when currentTabIndex falls outside the list, for example before the tabs
        // are built.
        return (currentTabIndex >= 0 && currentTabIndex < subFragments.size()) ? subFragments.get(currentTabIndex) : null;
    }

    private int getTabTypeAt(int position) {
        // Out-of-range positions map to type 0.
        return (position >= 0 && position < tabTypes.size()) ? tabTypes.get(position) : 0;
    }

    public void scrollToPage(int position) {
        // Scrolls the header to thirds of its range: position 0 goes to one third, position 1 to
        // two thirds. For example, maxY 570 gives 190 for position 0, and integer division drops
        // any remainder.
        int index = position + 1;
        scrollableLayout.scrollTo(0, index * (scrollableLayout.getMaxY() / 3));
    }

    public static void startSingerDetail(AbsFrameworkFragment fragment2Start, int singerId, String singerName, String sourcePath) {
      // The arguments carry the singer id and name; the source path and the identifier flag are
      // added only for a non-empty path.
      Bundle args = new Bundle();
      args.putInt("singer_id_search", singerId);
      args.putString("singer_search", singerName);

      if (!TextUtils.isEmpty(sourcePath)) {
          args.putString("key_identifier", sourcePath);
          args.putBoolean("key_use_identifier_source", false);
      }
      fragment2Start.startFragment(SingerDetailFragment.class, args);
    }

    /**
     * 刷新动态列表
     */
    public void refreshDynamic() {
        // Does nothing unless this page has created a dynamic fragment.
        if (dynamicFragment != null) {
            dynamicFragment.refresh();
        }
    }

    @Override
    public int getThisPage() {
      return 25;
    }
}
