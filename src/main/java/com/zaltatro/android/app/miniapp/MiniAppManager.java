package com.zaltatro.android.app.miniapp;

import android.app.Application;

import com.zaltatro.android.app.miniapp.api.ApisManager;
import com.zaltatro.android.app.miniapp.main.page.game.MiniGame;
import com.zaltatro.android.app.miniapp.route.RouteHolder;
import com.zaltatro.common.app.AppLifecycleHelper;

/**
 * 小程序管理中心：每个进程一个。AppBootstrap 在 attach 时取得它的生命周期帮助类，
 * 在环境准备好之后调用其 onCreate，小程序引擎此时才算初始化完成。
 */
public class MiniAppManager {

    private static volatile MiniAppManager sInstance;

    private static final AppLifecycleHelper LIFECYCLE_HELPER = new AppLifecycleHelper() {
        private Application application;

        @Override
        public void attach(Application app) {
            application = app;
        }

        @Override
        public void onCreate() {
            getInstance().init(application);
        }
    };

    private Application application;
    private boolean initialized;
    private final RouteHolder routeHolder = new RouteHolder();
    private final MiniAppSession session = new MiniAppSession();
    private final ApisManager apiManager = new ApisManager();
    private final MiniAppStack stack = new MiniAppStack(session);
    private final MiniGame game = new MiniGame();
    private final MiniAppEventDispatcher eventDispatcher = new MiniAppEventDispatcher(apiManager);
    private final MiniAppChannel channel = new MiniAppChannel();
    private final MiniAppMessenger messenger = new MiniAppMessenger();

    private MiniAppManager() {
    }

    public static MiniAppManager getInstance() {
        if (sInstance == null) {
            synchronized (MiniAppManager.class) {
                if (sInstance == null) {
                    sInstance = new MiniAppManager();
                }
            }
        }
        return sInstance;
    }

    public static AppLifecycleHelper getLifecycleHelper() {
        return LIFECYCLE_HELPER;
    }

    private synchronized void init(Application app) {
        if (app != null) {
            application = app;
        }
        initialized = application != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MiniAppSession getSession() {
        return session;
    }

    /** The open mini-app's runtime: its session. */
    public MiniAppSession getRuntime() {
        return session;
    }

    public MiniAppMessenger getMessenger() {
        return messenger;
    }

    public MiniAppChannel getChannel() {
        return channel;
    }

    public RouteHolder getRouteHolder() {
        return routeHolder;
    }

    /** A mini-app is open: the engine is set up and its route is known. */
    public boolean isReady() {
        return initialized && routeHolder.getCurrentRoute().getEntity() != null;
    }

    /** A package mini-app is open in the mini-app host activity. */
    public boolean hasActiveApp() {
        return session.getCurrentApp() != null;
    }

    /** A package mini-app is open: the same as hasActiveApp, as the permission checks ask it. */
    public boolean isInMiniApp() {
        return hasActiveApp();
    }

    /** The mini-app that runs now (null before one opens). */
    public AppRuntimeInfo getAppRuntime() {
        return session.getCurrentApp();
    }

    public MiniAppEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /** The mini-game open now and its match session. */
    public MiniGame getGame() {
        return game;
    }

    public MiniAppStack getStack() {
        return stack;
    }

    public ApisManager getApiManager() {
        return apiManager;
    }

    /**
     * The script put into a package mini-app's page once it loads (OuterWebViewClient): the
     * page's calls to the host go to the bridge that the host added as KugouMiniApp.
     */
    public String getInjectScript() {
        return "window.kgMiniApp=window.kgMiniApp||{cbs:{},invoke:function(api,data,cb){"
                + "if(cb){this.cbs[api]=cb;}KugouMiniApp.invokeHandler(api,JSON.stringify(data||{}));},"
                + "onCallback:function(api,res){var cb=this.cbs[api];if(cb){delete this.cbs[api];cb(res);}}};";
    }
}
