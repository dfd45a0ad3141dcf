/*
 * Holds a single FrameLayout container and, once allowed, picks the route for the pid in its
 * arguments and puts an H5MainPage into that container. It prefers a cached route of app type 3
 * whose version is not older than the one in ChildManager's query result. Otherwise, with network
 * and enough disk space, it deletes the package files and builds a route from the known query
 * result, or fetches one on an io thread. A failed fetch falls back to ChildManager's route and
 * saves it through CacheHelper. The fragment's own arguments Bundle, with package keys added,
 * becomes the main page's arguments.
 */
package com.zaltatro.android.app.miniapp.main.page.h5pkg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.app.miniapp.engine.download.MiniAppRepository;
import com.zaltatro.android.app.miniapp.engine.download.QueryResultEntity;
import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.miniapp.utils.CacheHelper;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.app.miniapp.utils.VersionUtils;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.launcher.LauncherDatabase;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 离线包H5启动页
 */
public class H5StartPage extends DelegateFragment {
    /**
     * A generated id lets replace in showH5Page target this fragment's own container.
     */
    private int containerId = LauncherDatabase.generateViewId();
    /**
     * Latest page put into the container; null until showH5Page runs, which is why reload and
     * onFragmentResume check it.
     */
    protected H5MainPage mainPage;
    /**
     * Copied to each new main page's useSkinBackground.
     */
    private boolean bdEnabled = true;
    /**
     * Read from the arguments in loadPage and written back under the same key in showH5Page.
     */
    private boolean showVoicePage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enableRxLifeDelegate();
        // Assumes a non-null container, whose context builds the layout.
        FrameLayout layout = new FrameLayout(container.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setId(containerId);
        return layout;
    }
    /**
     * Defaults to true when the argument is missing; returned by responseWebPlayingBar.
     */
    private boolean respondWebPlayingBar = false;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: if setAutoLoad(false) ran before the view was made and the first start has not
        // happened yet, loadPending is set here and onFragmentFirstStart runs loadPage later.
        if (autoLoad || firstStarted) {
            loadPage();
        } else {
            loadPending = true;
        }
    }

    /** When false, the page looks up and shows its web page only once it first starts, not when its view is made. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    private boolean autoLoad = true;
    private boolean firstStarted;
    private boolean loadPending;

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        firstStarted = true;
        // Clearing loadPending before the call keeps the deferred load to a single run.
        if (loadPending) {
            loadPending = false;
            loadPage();
        }
    }

    /** Loads the shown web page again. */
    @Override
    public void reload() {
        if (mainPage != null) {
            mainPage.reFresh();
        }
    }

    private void loadPage() {

        Bundle args = getArguments();
        showVoicePage = args.getBoolean("key_show_voice_page", false);
        respondWebPlayingBar = args.getBoolean("extra_response_web_playingbar",true);
        String pid = args.getString("pid");
        String path = args.getString("path");

        // A missing pid is reported but does not stop the load.
        if (TextUtils.isEmpty(pid)) {
            CompatUtils.reportInvalidState();
        }

        AppRouteEntity appRouteEntity = RouteCache.get(pid);
        if (DebugLog.isDebug) {
            DebugLog.log("kg_miniapp", "startH5PkgPage savedData cache: " + appRouteEntity);
        }
        if (appRouteEntity != null) {
            // Only app type 3 entries are used; any other cached type is dropped, so the code
            // below builds a fresh route.
            if (appRouteEntity.getAppType() != 3) {
                RouteCache.remove(pid);
                appRouteEntity = null;
            }
        }


        // The && short-circuits, so getVersion runs only on an entry isValid accepted. The cache
        // is used when no query result is known, or when isOlder does not report the cached
        // version as older than the queried one.
        boolean localExistAndNew = RouteCache.isValid(appRouteEntity) && (ChildManager.getQueryResult() == null ||
                !VersionUtils.isOlder(appRouteEntity.getVersion(), ChildManager.getQueryResult().getData().getInfo().getVersion()));

        if (localExistAndNew) {
            if (DebugLog.isDebug) {
                DebugLog.log("yyt_pkg", "localExistAndNew");
            }
            showH5Page(appRouteEntity, path);
        } else {
            // Without network, nothing is shown.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // Stops with a toast when DiskSpaceUtils reports not enough space for the amount
                // 50.
                boolean hasSpace = DiskSpaceUtils.hasEnoughSpace(50);
                if (!hasSpace) {
                    ToastUtils.show(getContext(), "很抱歉，磁盘空间不足");
                    return;
                }
                // Old package files for this pid are removed before a new route is shown.
                FileHelper.delete(MiniAppUtils.getPackagePath(false, pid));
                // A known query result is used at once; otherwise the app info is fetched.
                if (ChildManager.getQueryResult() != null) {
                    AppRouteEntity route = RouteEntityFactory.create(pid, 3, ChildManager.getQueryResult());
                    showH5Page(route, path);
                } else {
                    // The query runs on an io thread and the result is handled on the main thread;
                    // bindToLifecycle ties the subscription to this fragment's lifecycle.
                    rx.Observable.just(pid).map(new rx.functions.Func1<String, AppRouteEntity>() {
                        @Override
                        public AppRouteEntity call(String pid) {
                            QueryResultEntity queryResultEntity = MiniAppRepository.queryAppInfo(pid);
                            // A null answer becomes an error, so the error handler's fallback
                            // route is shown instead.
                            if (queryResultEntity == null) {
                                throw new IllegalStateException();
                            }
                            AppRouteEntity entity = RouteEntityFactory.create(pid, 3, queryResultEntity);
                            return entity;
                        }
                    }).subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.functions.Action1<AppRouteEntity>() {
                                @Override
                                public void call(AppRouteEntity entity) {
                                    onRouteLoaded(entity);
                                }

                                private void onRouteLoaded(AppRouteEntity entity) {
                                    showH5Page(entity, path);
                                }
                            }, new rx.functions.Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    onLoadError(e);
                                }

                                private void onLoadError(Throwable e) {
                                    DebugLog.logException(e);
                                    if (DebugLog.isDebug) {
                                        DebugLog.log("yyt_pkg", "加载离线包失败");
                                    }
                                    // The fallback route is saved through CacheHelper and shown,
                                    // so a page still opens after a failed query.
                                    AppRouteEntity fallbackEntity = ChildManager.getOrCreateAppRoute();
                                    CacheHelper.saveRoute(fallbackEntity);
                                    showH5Page(fallbackEntity, path);
                                }
                            });
                }
            }
        }
    }

    @Override
    public boolean responseWebPlayingBar() {
        return respondWebPlayingBar;
    }

    /**
     * The main page gets this fragment's own arguments Bundle, not a copy, so keys written to it
     * later by either side are visible to both.
     */
    private void showH5Page(AppRouteEntity entity, String path) {
        mainPage = new H5MainPage();
        mainPage.fromStartPage = true;
        mainPage.useSkinBackground = this.bdEnabled;
        Bundle args = getArguments();

        args.putString("kg_flex_web_h5_pkg_pid", entity.getPid());
        args.putString("kg_flex_web_h5_pkg_path", path);
        // A null path is stored as an empty string here, but stored as-is under
        // kg_flex_web_h5_pkg_path.
        args.putString("extra_app_path", TextUtils.isEmpty(path) ? "" : path);
        args.putParcelable("app_route_entity", entity);
        args.putBoolean("key_show_voice_page", showVoicePage);
        mainPage.setArguments(args);
        // If the fragment is no longer added, for example when a late query answer arrives,
        // mainPage is still replaced but never put into the container.
        if (!isAdded()) {
            return;
        }
        // commitAllowingStateLoss lets the replace run even after the state was saved; such a
        // transaction can be lost if that state is restored.
        getChildFragmentManager().beginTransaction().replace(containerId, mainPage).commitAllowingStateLoss();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // The child page is resumed together with this one.
        if (mainPage != null) {
            mainPage.onFragmentResume();
        }
    }

}
