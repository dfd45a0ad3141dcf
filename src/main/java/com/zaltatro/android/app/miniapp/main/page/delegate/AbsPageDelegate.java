/*
 * Drives the shared page layout of a mini-app fragment: it picks and embeds the host that really
 * shows content (a new InnerPage or OuterPage, or the H5 page itself), owns the title bar,
 * loading, toast, warning and ad views, and routes title-bar and menu clicks. The owner must
 * construct it and call onCreateView and onViewCreated before showSubPage, clearPage, reloadPage
 * or rematchGame, because those use the views bound there. showSubPage installs the host in the
 * container and attaches a WebViewStateListener, which turns host page events into title, progress
 * and error updates. The session's runtime info (game id, needed players) decides which loading
 * view is used and how reload and menu behave. Script calls arrive through the IBridge methods,
 * which reach the MiniAppManager session only once it is ready.
 */
package com.zaltatro.android.app.miniapp.main.page.delegate;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentCompat;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.miniapp.api.ApisManager;
import com.zaltatro.android.app.miniapp.api.share.ShareApi;
import com.zaltatro.android.app.miniapp.AppRuntimeInfo;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.MiniAppSession;
import com.zaltatro.android.app.miniapp.engine.config.BaseConfig;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IBridge;
import com.zaltatro.android.app.miniapp.main.InvokeCallbacks;
import com.zaltatro.android.app.miniapp.main.MiniAppCollectDialog;
import com.zaltatro.android.app.miniapp.main.MiniAppMenuDialog;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;
import com.zaltatro.android.app.miniapp.main.page.LoadingView;
import com.zaltatro.android.app.miniapp.main.page.PageCallback;
import com.zaltatro.android.app.miniapp.main.page.PageEventListener;
import com.zaltatro.android.app.miniapp.main.page.PageHost;
import com.zaltatro.android.app.miniapp.main.page.game.compete.CompeteMatchLoadingView;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5MainPage;
import com.zaltatro.android.app.miniapp.main.page.inner.InnerAbsPage;
import com.zaltatro.android.app.miniapp.main.page.inner.InnerPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OpenPageEvent;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterAbsPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterSettingPage;
import com.zaltatro.android.app.miniapp.main.process.MessageCallback;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppAddUtils;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.MiniAppSettings;
import com.zaltatro.android.app.miniapp.widget.GameLoadingView;
import com.zaltatro.android.app.miniapp.widget.LoadingIndicator;
import com.zaltatro.android.app.miniapp.widget.ToastView;
import com.zaltatro.android.app.minigame.rank.RankMainFragmentMiniGame;
import com.zaltatro.android.app.permission.PermissionRequest;
import com.zaltatro.android.child.R;
import com.zaltatro.android.desktoplyric.PermissionHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.helper.ProgressDialogHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 小程序页面页面内部代理
 */
public final class AbsPageDelegate implements View.OnClickListener, IBridge {
    /**
     * The host that shows page content, set by createPage; for an H5MainPage parent it is the
     * parent fragment itself.
     */
    private PageHost pageControl;
    /**
     * Receives this delegate at construction; its views are bound only in onViewCreated.
     */
    public TitleDelegate titleDelegate = new TitleDelegate(this);
    /**
     * Frame that holds the host fragment; clearPage, onLoadError and showContentView switch its
     * visibility and setNavigationStyle sets its top margin.
     */
    private FrameLayout mContainer;
    public static final String EXTRA_APP_PATH = "extra_app_path";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_ROUTE_ENTITY = "app_route_entity";
    public static final String EXTRA_GAME_ROUTE_ENTITY = "app_game_route_entity";
    public static final String KEY_CURRENT_APP_INFO = "current_app_info";

    /**
     * Holds the single loading view chosen in onViewCreated.
     */
    private FrameLayout loadingViewContainer;
    //加载进度
    public LoadingView loadingView;
    private ToastView toastView;

    /**
     * Fragment put into the container by showSubPage; createPage may replace it with a fresh
     * instance.
     */
    private FragmentCompat miniAppPage;
    //提示视图
    private RelativeLayout waringView;
    /**
     * Listener for the page shown last; replaced on each showSubPage and read by the retry button,
     * clearPage and onDestroyView.
     */
    private WebViewStateListener innerPageWebViewStateListener;

    //广告区域
    private ViewGroup adContainer;

    /**
     * Parent and callback are stored before createPage, because the OuterPage red-dot listener and
     * later click handling use them.
     */
    public AbsPageDelegate(FragmentCompat page, PageCallback pageControl) {
        this.parentFragment = page;
        this.absPageControl = pageControl;
        createPage(page);
    }

    /**
     * Chooses the host by the parent's runtime type. Inner and outer parents get a fresh fragment
     * with this delegate as bridge, while an H5MainPage serves as its own host and gets no bridge
     * here. Any other parent type throws IllegalStateException, so construction fails for it.
     */
    private void createPage(FragmentCompat page) {
        if (page instanceof InnerAbsPage) {
            miniAppPage = new InnerPage();
            this.pageControl = (InnerPage) miniAppPage;
            this.pageControl.setBridge(this);
        } else if (page instanceof OuterAbsPage) {
            // Runs while miniAppPage still refers to the previous host, so it flags an earlier
            // OuterPage if there is one; on the first call nothing is flagged.
            resetJSBridgeState();
            miniAppPage = new OuterPage();
            this.pageControl = (OuterPage) miniAppPage;
            this.pageControl.setBridge(this);
            ((OuterPage) miniAppPage).setRedDotListener(new OuterPage.RedDotListener() {
                @Override
                public void onRedDotChanged(boolean showRed) {
                    ((OuterAbsPage) page).showRedDot(showRed);
                }
            });
        } else if (page instanceof H5MainPage) {
            miniAppPage = page;
            this.pageControl = (PageHost) miniAppPage;
        } else {
            throw new IllegalStateException("Not Support Now");
        }
    }

    /**
     * Only an OuterPage host has this flag; for other hosts the call does nothing.
     */
    public void resetJSBridgeState() {
        if (miniAppPage instanceof OuterPage) {
            ((OuterPage) miniAppPage).setNeedResetJSBridge(true);
        }
    }

    /**
     * Forwarded only to an OuterPage host; inner and H5 hosts get no resume call from here.
     */
    public void onFragmentResume() {
        if (miniAppPage instanceof OuterPage) {
            ((OuterPage) miniAppPage).onFragmentResume();
        }
    }

    public PageHost getPageControl() {
        return pageControl;
    }

    /**
     * Loads url in the host inside the container. The arguments are set on the host before the
     * transaction, and commitAllowingStateLoss lets the swap run even after the activity state is
     * saved, at the cost of losing it if that state is restored.
     */
    public void showSubPage(FragmentManager fm, String url) {
        //容器里已有页面时重新创建页面
        if (fm.findFragmentById(R.id.jhe) != null) {
            // For an H5MainPage parent this assigns the same fragment again.
            createPage(parentFragment);
        }
        // Flags for the web fragment: web-activity mode, no menu, no playing bar and no waiting
        // for first start; web_url carries the address to load.
        Bundle argus = new Bundle();
        argus.putBoolean("web_activity", true);
        argus.putBoolean("felxo_fragment_has_menu", false);
        argus.putBoolean("web_activity", true);
        argus.putBoolean("felxo_fragment_has_menu", false);
        argus.putBoolean("felxo_fragment_has_playing_bar", false);
        argus.putBoolean("kg_felxo_web_fragment_is_waitfor_fragmentfirststart", false);
        argus.putString("web_url", url);
        miniAppPage.setArguments(argus);
        // replace swaps out whatever fragment the container holds, with zero enter and exit
        // animations.
        fm.beginTransaction().setCustomAnimations(0, 0).replace(R.id.jhe,
                miniAppPage).commitAllowingStateLoss();
        // Each call makes its own listener, which may start a page loader for this url; fragment
        // commits are asynchronous, so the host gets the listener before the transaction runs.
        innerPageWebViewStateListener = new WebViewStateListener(url);
        pageControl.setPageListener(innerPageWebViewStateListener);
    }


    /**
     * Only inflates the layout; views are looked up later in onViewCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bfg, container, false);
        return view;
    }

    /**
     * Must run before any other method that touches views. A positive game id puts the title bar
     * in loading mode and shows the menu red dot unless the stored menu_red_dot setting is false;
     * otherwise a plain LoadingIndicator is used and the red dot is hidden.
     */
    public void onViewCreated(View view) {
        mContainer = (FrameLayout) view.findViewById(R.id.jhe);
        mContainer.removeAllViews();
        titleDelegate.bindView(view);

        loadingViewContainer = (FrameLayout) view.findViewById(R.id.jhj);
        loadingViewContainer.removeAllViews();

        toastView = (ToastView) view.findViewById(R.id.jhk);

        waringView = (RelativeLayout) view.findViewById(R.id.jhf);
        waringView.findViewById(R.id.jhi).setOnClickListener(this);

        adContainer = (ViewGroup) view.findViewById(R.id.jhl);
        //根据路由信息展示不同样式的
        if (MiniAppManager.getInstance().getSession().getRuntimeInfo().getGameId() > 0) {
            titleDelegate.enterLoadingMode();
            loadingView = getGameLoadingView(view);
            loadingViewContainer.addView((View) loadingView);
            boolean showRedPoint = MiniAppSettings.getInstance().getBoolean("menu_red_dot", true);
            titleDelegate.setMenuRedDotVisibility(showRedPoint ? View.VISIBLE : View.GONE);
        } else {
            titleDelegate.exitLoadingMode();
            titleDelegate.setMenuRedDotVisibility(View.GONE);
            loadingView = new LoadingIndicator(view.getContext());
            loadingViewContainer.addView((View) loadingView);
        }
        // Retry clears loadFailed on the current listener first; otherwise onProgressChanged would
        // keep ignoring progress from the reloaded page.
        loadingView.setReReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking failures are swallowed so they never block the retry.
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                if (innerPageWebViewStateListener != null) {
                    innerPageWebViewStateListener.loadFailed = false;
                }
                pageControl.reload(null);
            }
        });

        View statusHeaderView = view.findViewById(R.id.jh3);
        DisplayUtils.fitStatusBar(statusHeaderView, view.getContext(), statusHeaderView.getParent());
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    /**
     * 获取游戏加载view;分两种，一种是房间类型，另一种是单机类型
     */
    private LoadingView getGameLoadingView(View view) {
        final int needPlayers = MiniAppManager.getInstance().getSession().getRuntimeInfo().getNeedPlayers();
        KGLog.print("kg_miniapp", "need players: " + needPlayers);
        LoadingView loadingView;
        // Zero or fewer needed players means a single-player game and gets GameLoadingView; a
        // positive count, such as 2, gets CompeteMatchLoadingView. Both receive a callback that
        // ends title-bar loading mode when they hide.
        if (needPlayers <= 0) {
            loadingView = new GameLoadingView(view.getContext());
            ((GameLoadingView) loadingView).setHideLoadingListener(getHideLoadingCallback());
        } else {
            loadingView = new CompeteMatchLoadingView(view.getContext());
            ((CompeteMatchLoadingView) loadingView).setHideLoadingListener(getHideLoadingCallback());
        }
        return loadingView;
    }

    /**
     * Returns a new Runnable each call; running it only leaves title-bar loading mode.
     */
    private Runnable getHideLoadingCallback() {
        return new Runnable() {
            @Override
            public void run() {
                titleDelegate.exitLoadingMode();
            }
        };
    }

    /**
     * Returns true only for the Back key when the host consumes it; with no host or any other key
     * it returns false so the caller handles the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean jsHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && pageControl != null) {
            jsHandle = pageControl.handleBackPress();
        }
        return jsHandle;
    }


    /**
     * Hides content, toast and warning views and resets the loading view; content stays hidden
     * until showContentView or a new page shows it.
     */
    public void clearPage() {
        if (loadingView != null) {
            loadingView.reset();
        }

        mContainer.setVisibility(View.GONE);
        toastView.setVisibility(View.GONE);
        waringView.setVisibility(View.GONE);
        if (innerPageWebViewStateListener != null) {
            //将页面加载标志位置为false，防止重新加载后使用了缓存的true字段
            innerPageWebViewStateListener.pageFinished = false;
        }
    }

    public void reloadPage(String url) {
        // Only games that need other players restart the loading view here; other pages reload
        // with the loading view left as it is.
        if (MiniAppManager.getInstance().getSession().getRuntimeInfo().getNeedPlayers() > 0) {
            loadingView.reset();
            loadingView.show();
            loadingView.start();
        }
        pageControl.reload(url);
    }

    /**
     * Does nothing unless the manager is ready and the game needs other players. Progress is set
     * to 100 before show and start, so the loading view restarts at full progress rather than from
     * zero.
     */
    public void rematchGame() {
        if (MiniAppManager.getInstance().isReady() && MiniAppManager.getInstance().getSession().getRuntimeInfo().getNeedPlayers() > 0) {
            loadingView.reset();
            titleDelegate.enterLoadingMode();
            loadingView.setProgress(100);
            loadingView.show();
            loadingView.start();
        }
    }

    public void onDestroyView() {
        // Stops a page loader still running for the current listener.
        if (innerPageWebViewStateListener != null) {
            innerPageWebViewStateListener.stopLoader();
        }
    }

    /**
     * 根据json配置更改标题栏样式
     */
    private void setNavigationStyle(BaseConfig config) {
        // A null config leaves the layout unchanged. Style "custom" lets content start at the top
        // of the container; any other style, including null, places it below the height of
        // dimension nw plus, from API 19, the status bar. If resolving that height throws, the
        // margin falls back to 0.
        if (config != null) {
            String navigationStyle = config.getNavigationStyle();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
            if ("custom".equals(navigationStyle)) {
                lp.topMargin = 0;
            } else {
                try {
                    lp.topMargin = statusBarHeight(mContainer.getContext(), (int) mContainer.getContext().getResources().getDimension(R.dimen.nw));
                } catch (Exception e) {
                    lp.topMargin = 0;
                }
            }
            mContainer.setLayoutParams(lp);
        }
    }

    /**
     * Example: an original height of 48 with a 24 px status bar gives 72 on API 21 and stays 48 on
     * API 18.
     */
    private int statusBarHeight(Context context, int originalHeight) {
        int h = originalHeight;
        int kitKat = 19;
        if (DisplayUtils.getSdkVersion() >= kitKat) {
            h += DisplayUtils.getStatusBarHeight(context);
        }
        return h;
    }

    /**
     * Turns one page's events into title-bar and loading-view updates. loadFailed makes progress
     * events return early after an error until retry clears it, and pageFinished lets the
     * completion work run once per load until clearPage resets it.
     */
    private class WebViewStateListener implements PageEventListener {
        private boolean loadFailed = false;
        private boolean pageFinished = false;
        com.zaltatro.common.pageload.PageLoader loader;

        WebViewStateListener(String url) {
            // The progress-dialog loader runs only for urls starting with http (so https too) in
            // the foreground process; otherwise loader stays null and stopLoader does nothing.
            if (url.startsWith("http") && KGCommonApplication.isForeProcess()) {
                loader = new com.zaltatro.common.pageload.PageLoader(ProgressDialogHelper.create(parentFragment));
                loader.setUrl(url);
                loader.start();
            } else {
                loader = null;
            }
        }

        @Override
        public void onNavigationConfig(BaseConfig config) {
            setNavigationStyle(config);
            titleDelegate.applyConfig(config);
        }

        @Override
        public void onTitleReceived(String title) {
            // In the process for which isKmaProcess returns true, received titles are ignored and
            // the bar keeps its current title.
            if (!KGCommonApplication.isKmaProcess()) {
                titleDelegate.setTitle(title);
            }
        }

        @Override
        public void onTitleBarVisibilityChanged(boolean isHidden) {
            titleDelegate.setTitleBarHidden(isHidden);
            // A title-bar visibility change also ends the progress loader.
            stopLoader();
        }

        @Override
        public void onPageFinished() {
            if (KGLog.DEBUG) {
                KGLog.debug("kg_miniapp", "load....onPageFinished");
            }
            handleSpecialGame();
        }

        private void handleSpecialGame() {
            // Only a ready game session shown in an OuterPage gets forced to 100 percent and
            // notified here; other pages finish loading through onProgressChanged.
            if (MiniAppManager.getInstance().isReady() && MiniAppManager.getInstance().getSession().getRuntimeInfo().getGameId() > 0 && miniAppPage instanceof OuterPage) {
                loadingView.setProgress(100);
                if (KGLog.DEBUG) {
                    KGLog.print("kg_miniapp", "handleSpecialGame");
                }
                ((OuterPage) miniAppPage).onGamePageFinished();
            }
        }

        @Override
        public void onLoadError() {
            if (KGLog.DEBUG) {
                KGLog.debug("kg_miniapp", "load....Error");
            }
            // Set before the error is shown, so later progress events return early and cannot run
            // the completion path over the error view.
            loadFailed = true;
            loadingView.showError();
            mContainer.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChanged(int newProgress) {
            //如果加载失败，无需执行此函数，直接return
            if (loadFailed) {
                return;
            }
            if (KGLog.DEBUG) {
                KGLog.print("kg_miniapp", "onProgressChanged: " + newProgress + " " + pageFinished);
            }
            // Completion runs once per load: if 100 arrives twice, the title bar and loading view
            // are told only the first time, while setProgress still receives every value.
            if (newProgress >= 100 && !pageFinished) {
                pageFinished = true;
                titleDelegate.onPageLoaded();
                loadingView.onLoadComplete();
                stopLoader();
                if (KGLog.DEBUG) {
                    KGLog.print("kg_miniapp", "load....onPageFinished");
                }
            }
            loadingView.setProgress(newProgress);
        }

        private void stopLoader() {
            // A stopped loader is nulled so later calls do nothing; a loader that is not running
            // is kept.
            if (loader != null && loader.isRunning()) {
                loader.stop();
                loader = null;
            }
        }
    }

    /**
     * Counterpart to clearPage and onLoadError, which hide the container.
     */
    public void showContentView() {
        mContainer.setVisibility(View.VISIBLE);
    }

    public FrameLayout getContainer() {
        return mContainer;
    }

    public ToastView getToastView() {
        return toastView;
    }


    public View getWaringView() {
        return waringView;
    }

    /**
     * The owning fragment; used for the loader dialog, the JS bridge host and context and activity
     * lookups.
     */
    private FragmentCompat parentFragment;
    /**
     * Callback into the owner for home, close, about and page navigation.
     */
    private PageCallback absPageControl;
    private com.zaltatro.android.app.miniapp.main.MiniAppJsBridge jsBridge;

    /** The page's own commands that its script calls (navigation, title bar, toast), on this page. */
    public com.zaltatro.android.app.miniapp.main.MiniAppJsBridge getJsBridge() {
        // Created on the first request and reused afterwards, with the parent fragment as host.
        if (jsBridge == null) {
            jsBridge = new com.zaltatro.android.app.miniapp.main.MiniAppJsBridge();
            jsBridge.setHost(parentFragment);
        }
        return jsBridge;
    }

    @Override
    public void onClick(View v) {
        // Tracking errors are swallowed so the click always reaches the dispatch below.
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        onClickImplOnAbsPageDelegate(v);
    }

    /**
     * Dispatches by view id; a view whose id matches no branch is ignored.
     */
    public void onClickImplOnAbsPageDelegate(View v) {
        int viewId = v.getId();
        if (viewId == R.id.jhr) {
            //点击首页
            absPageControl.showHomePage();
            // Runs after showHomePage has been requested.
            handleGameLogic();
        } else if (viewId == R.id.jhp) {
            // Menu and rank clicks are ignored until the manager is ready, since both read the
            // session.
            if (MiniAppManager.getInstance().isReady()) {
                //点击更多
                showMenuDialog(v.getContext());
                // The menu red dot appears once: the first menu open stores false and hides it,
                // and onViewCreated then keeps it hidden on later pages.
                boolean showRedPoint = MiniAppSettings.getInstance().getBoolean("menu_red_dot", true);
                if (showRedPoint) {
                    MiniAppSettings.getInstance().putBoolean("menu_red_dot", false);
                    titleDelegate.setMenuRedDotVisibility(View.GONE);
                }
            }
        } else if (viewId == R.id.jht) {
            //点击返回
            boolean intercept = false;
            if (pageControl != null) {
                //优先执行js后退事件
                intercept = pageControl.handleBackPress();
            }
            // close runs only if there is no host or the host does not consume back.
            if (!intercept) {
                absPageControl.close();
            }
        } else if (viewId == R.id.jho) {
            if (MiniAppManager.getInstance().isReady()) {
                //点击排行榜
                Bundle bundle = new Bundle();
                bundle.putInt("key_game_id", MiniAppManager.getInstance().getSession().getRuntimeInfo().getGameId());
                // Posted on the default EventBus rather than opened here; the OpenPageEvent
                // carries the game id under key_game_id.
                EventBus.getDefault().post(new OpenPageEvent(3, RankMainFragmentMiniGame.class, bundle));
            }
        } else if (viewId == R.id.jhi) {
            //关闭警告视图
            waringView.setVisibility(View.GONE);
        }
    }

    //竞技匹配未完成时退出小程序
    private void handleGameLogic() {
        // Kills the mini app over the channel only when all hold: manager ready, positive game id,
        // players needed, a CompeteMatchLoadingView in use, and no successful match yet.
        if (MiniAppManager.getInstance().isReady()) {
            MiniAppSession session = MiniAppManager.getInstance().getSession();
            boolean isGame = session.getRuntimeInfo().getGameId() > 0;
            if (isGame && session.getRuntimeInfo().getNeedPlayers() > 0 && loadingView instanceof CompeteMatchLoadingView && !((CompeteMatchLoadingView) loadingView).isMatchSuccess()) {
                MiniAppManager.getInstance().getChannel().call("killMiniApp", null, null);
            }
        }
    }

    private void showMenuDialog(Context context) {
        // No dialog opens without a ready manager or a route entity.
        if (!MiniAppManager.getInstance().isReady()) {
            return;
        }
        AppRouteEntity entity = MiniAppManager.getInstance().getSession().getRuntimeInfo().getRouteEntity();
        if (entity == null) {
            return;
        }
        // Games get MiniAppMenuDialog, other mini apps get MiniAppCollectDialog with name and
        // icon; both share menuClickListener, and only the non-game case sends report 15615.
        if (entity.isGame()) {
            MiniAppMenuDialog dialog = new MiniAppMenuDialog(context, entity.getName(), entity.isGame());
            dialog.setListener(menuClickListener);
            dialog.show();
        } else {
            MiniAppCollectDialog dialog = new MiniAppCollectDialog(context, entity.getName(), entity.getIcon());
            dialog.setListener(menuClickListener);
            dialog.show();
            DiskSpaceUtils.report(15615, "", "", "", null);
        }
    }

    /**
     * Each action matches both this app's menu id and the common library's id, so items from
     * either dialog reach the same case.
     */
    private MiniAppMenuDialog.OnMenuItemClickListener menuClickListener = new MiniAppMenuDialog.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int menuId, Bundle extra) {
            String statType = "";
            switch (menuId) {
                case R.id.jge:
                    //设置
                    absPageControl.startPage(3, OuterSettingPage.class, null);
                    statType = "";
                    break;
                case R.id.jg7:
                case com.zaltatro.common.R.id.menu_item_save:
                    //收藏
                    statType = "";
                    doCollectMiniApp(extra);
                    break;
                case R.id.jg_:
                case com.zaltatro.common.R.id.menu_item_add:
                    //添加
                    statType = "";
                    // Reads the session without its own readiness check; the menu opens only after
                    // showMenuDialog checked isReady.
                    AppRuntimeInfo runtimeInfo = MiniAppManager.getInstance().getSession().getRuntimeInfo();
                    AppRouteEntity entity = runtimeInfo.getRouteEntity();
                    int gameId = runtimeInfo.getGameId();
                    int needPlayer = runtimeInfo.getNeedPlayers();
                    boolean isGame = runtimeInfo.isGame();
                    MiniAppAddUtils.add(parentFragment.getContextCompat(), gameId, needPlayer, isGame, entity);
                    break;
                case R.id.jg3:
                case com.zaltatro.common.R.id.menu_item_about:
                    //关于
                    statType = "";
                    absPageControl.openAboutPage(parentFragment);
                    break;
                case R.id.jgc:
                case com.zaltatro.common.R.id.menu_item_flowtask:
                    //悬浮窗权限
                    PermissionHelper.requestFloatWindowPermissionWith(parentFragment.getActivity(), new PermissionRequest(), 0, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted3() {
                            absPageControl.showHomePage();
                        }

                        @Override
                        public void onDenied3() {
                            absPageControl.showHomePage();
                        }
                    });
                    MiniAppSettings.getInstance().putBoolean("menu_item_red_dot", false);
                    statType = "";
                    break;
                case com.zaltatro.common.R.id.menu_item_share:
                case R.id.jg6:
                    //分享
                    statType = "";
                    String param1 = "";
                    String param2 = "";
                    String param3 = "";
                    // Sharing goes through the API registered as listenShare; if that is not a
                    // ShareApi, nothing happens.
                    IApi iApi = MiniAppManager.getInstance().getApiManager().getApi("listenShare");
                    if (iApi instanceof ShareApi) {
                        ((ShareApi) iApi).handleShare(param1, param2, param3, ApisManager.getCallback());
                    }
                    break;
                case com.zaltatro.common.R.id.menu_item_feedback:
                case R.id.jgd:
                    //反馈
                    statType = "";
                    String url = "" + MiniAppManager.getInstance().getSession().getRuntimeInfo().getRouteEntity().getPid();
                    KugouWebUtils.startWebActivity(
                            miniAppPage.getContextCompat(),
                            miniAppPage.getContextCompat().getString(R.string.br9),
                            url, "flexo_web_source_feedback");
                    break;
            }

            //统计
            if (!TextUtils.isEmpty(statType)) {
                String appId = MiniAppManager.getInstance().getSession().getRuntimeInfo().getRouteEntity().getPid();
                HashMap<String, Object> map = new HashMap<>();
                map.put("svar1", statType);
                map.put("ivar1", appId);
                DiskSpaceUtils.report(15614, "", "", "", map);
            }
        }
    };


    /**
     * Sends message 80003 with the pid and the current collected state, taken from has_collect in
     * the menu extra or false when absent. With no scheduler the Observable runs the map at once
     * on the thread delivering the reply; what == 1 flips the shared
     * MiniAppCollectDialog.hasCollect flag, and handleMessage returns true to mark the reply
     * handled.
     */
    private void doCollectMiniApp(Bundle bundle) {
        AppRouteEntity entity = MiniAppManager.getInstance().getSession().getRuntimeInfo().getRouteEntity();
        if (entity == null) {
            return;
        }
        boolean hasCollect = false;
        if (bundle != null) {
            hasCollect = bundle.getBoolean("has_collect", false);
        }
        // Copied into a final local so the anonymous callback can read it.
        final boolean collectedBefore = hasCollect;
        MessageSender.send(MessageBuilder
                .create(80003)
                .putString("pid", entity.getPid())
                .putBoolean("hasCollect", hasCollect).setCallback(new MessageCallback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        rx.Observable.just(message)
                                .map(new rx.functions.Func1<Object, Object>() {
                                    @Override
                                    public Object call(Object result) {
                                        Message reply = (Message) result;
                                        String msg = collectedBefore ? "" : "";
                                        if (reply.what == 1) {
                                            MiniAppCollectDialog.hasCollect = !MiniAppCollectDialog.hasCollect;
                                            ToastUtils.show(mContainer.getContext(), msg + "");
                                        } else {
                                            ToastUtils.show(mContainer.getContext(), msg + "");
                                        }
                                        return null;
                                    }
                                })
                                .subscribe();
                        return true;
                    }
                }).build());
    }

    @Override
    public void publish(String event, String data, String subscriberIDs) {
        // Before the manager is ready the event is logged and dropped.
        if (!MiniAppManager.getInstance().isReady()) {
            KGLog.print("kg_miniapp", "app not ready: " + event + " params: " + data);
            return;
        }
        MiniAppManager.getInstance().getSession().post(new com.zaltatro.common.messenger.callback.ResponseCallback<com.zaltatro.android.app.miniapp.message.MiniAppMessage, com.zaltatro.android.app.miniapp.message.MiniAppMessage>() {
            @Override
            public void onResponse(com.zaltatro.common.messenger.Response<com.zaltatro.android.app.miniapp.message.MiniAppMessage, com.zaltatro.android.app.miniapp.message.MiniAppMessage> event) {
            }
        });
    }

    @Override
    public void invoke(String event, String data, Map<String, String> ext) {
        // When not ready the call is logged and dropped; otherwise InvokeCallbacks builds the
        // session callback from event, data, ext and this delegate as the bridge.
        if (!MiniAppManager.getInstance().isReady()) {
            KGLog.print("kg_miniapp", "app not ready: " + event + " params: " + data);
            return;
        }
        MiniAppManager.getInstance().getSession().post(InvokeCallbacks.create(event, data, ext, this));
    }

    @Override
    public void callback(String event, String data) {
        // Passes event and data unchanged to the host's onBridgeCallback.
        if (pageControl != null) {
            pageControl.onBridgeCallback(event, data);
        }
    }
}
