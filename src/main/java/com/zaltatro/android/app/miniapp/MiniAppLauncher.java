/*
 * Launches mini apps, H5 packages and mini games onto the top fragment of the app's fragment
 * stack, starting from either a route string or explicit ids. Route strings are parsed into a
 * LaunchRoute, and its appType picks the path. Types 1 and 4 go through a cached-or-download flow:
 * loadOrDownload, then downloadAndOpen, then openLoadedApp. Type 2 builds an AppRouteEntity and
 * hands it to MiniAppProcessManager after a login check, and type 3 opens an H5 page directly.
 * Downloads run on the RxJava io scheduler, deliver on the main thread and hold the fragment only
 * weakly. Once a page is started, the open is reported as a statistics event for games or posted
 * to a report service for mini apps.
 */
package com.zaltatro.android.app.miniapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.zaltatro.android.app.config.ConfigKeys;
import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;
import com.zaltatro.android.app.flexowebview.pkg.H5PkgPathUtils;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.app.miniapp.engine.download.MiniAppRepository;
import com.zaltatro.android.app.miniapp.engine.download.MiniAppResultEntity;
import com.zaltatro.android.app.miniapp.engine.download.QueryResultEntity;
import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.android.app.miniapp.entity.OpenReportResponse;
import com.zaltatro.android.app.miniapp.main.hostmgr.MiniAppProcessManager;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5MainPage;
import com.zaltatro.android.app.miniapp.main.page.inner.InnerMainPage;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.AppRouteUtils;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.miniapp.utils.CopyRecords;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.HeaderConverter;
import com.zaltatro.android.app.miniapp.utils.MiniAppUrlUtils;
import com.zaltatro.android.child.ChildBabyProfilePageFragment;
import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.mymusic.playlist.MineMiniAppUtils;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.FragmentStack;
import com.zaltatro.common.base.FragmentStackHolder;
import com.zaltatro.common.business.BusinessManager;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NativeErrorUtil;
import com.zaltatro.common.utils.ReportUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.statistics.trace.EventId;
import com.zaltatro.common.statistics.trace.task.TraceEvent;
import com.zaltatro.common.statistics.report.StatisticsManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceConstants;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MiniAppLauncher {
   public static boolean sLaunching = false;
   /**
    * Set to true on the first initBusiness call, whether or not BusinessManager was ready then, so
    * BusinessManager.init is attempted at most once per process.
    */
   private static boolean sBusinessInited;

   /**
    * Display data and game routing for one launch. openAppPageEx and openAppPageFrom copy these
    * fields into an AppRouteEntity. Only from is mutable, and routeAndOpen overwrites it for
    * type-2 routes.
    */
   public static final class LaunchParams implements INoProguard {
      public final String name;
      public final String icon;
      public final String desc;
      public final String company;
      public final GameRouteEntity gameRouteEntity;
      public String from;

      public LaunchParams(String name, String icon, String desc, String company,
                          GameRouteEntity gameRouteEntity) {
         this.name = name;
         this.icon = icon;
         this.desc = desc;
         this.company = company;
         this.gameRouteEntity = gameRouteEntity;
         // Defaults to an empty string rather than null, so openAppPageEx copies an empty source
         // into the entity when no source was given.
         this.from = "";
      }

      public LaunchParams(String name, String icon, String desc, String company,
                          GameRouteEntity gameRouteEntity, String from) {
         this.name = name;
         this.icon = icon;
         this.desc = desc;
         this.company = company;
         this.gameRouteEntity = gameRouteEntity;
         this.from = from;
      }
   }

   /**
    * Parsed form of a route string, as returned by AppRouteUtils.parseRoute. appType selects the
    * path in routeAndOpen: 1 and 4 load from cache or download, 2 opens through the process
    * manager, and 3 opens an H5 page.
    */
   public static final class LaunchRoute implements INoProguard {
      public final int appType;
      public final String pid;
      public final boolean isGame;
      public final String urlEncodePath;
      /**
       * When true, H5 pages replace the current fragment and set the two-fragment delegate flags
       * instead of pushing a new fragment.
       */
      public boolean isContinuous;

      public LaunchRoute(int appType, String pid, boolean isGame, String urlEncodePath, String isContinuous) {
         this.appType = appType;
         this.pid = pid;
         this.isGame = isGame;
         this.urlEncodePath = urlEncodePath;
         try{

            // Boolean.parseBoolean returns true only for "true", ignoring case, and returns false
            // for null or any other text; for example, "yes" gives false.
            this.isContinuous = Boolean.parseBoolean(isContinuous);
         }catch (Exception e){
            this.isContinuous = false;
         }
      }
      public LaunchRoute(int appType, String pid, boolean isGame, String urlEncodePath) {
         this.appType = appType;
         this.pid = pid;
         this.isGame = isGame;
         this.urlEncodePath = urlEncodePath;
         this.isContinuous = false;
      }

      }

   /**
    * No params and no source are passed, so the package-name shortcut in openRoute is skipped and
    * the route goes to the top fragment.
    */
   public static boolean openPage(String route) {
      return openRoute(route, (LaunchParams)null, (String)null);
   }

   public static boolean openRoute(String route, LaunchParams params, String from) {
      // Routes whose source starts with the app package name and that parse to type 2 skip the
      // fragment lookup and go straight to openAppPageEx. This shortcut reads
      // params.gameRouteEntity, so such callers must supply params.
      if(from != null && from.startsWith(KGCommonApplication.getAppPackageName().concat(""))) {
         LaunchRoute result = AppRouteUtils.parseRoute(route);
         if(result != null && result.appType == 2) {
            if(params.gameRouteEntity.isMuteVoice()) {
               PlaybackServiceUtil.pause();
            }

            // The whole route string is passed as the path with an empty pid, so openAppPageEx
            // builds the pid from the game id.
            openAppPageEx("", route, params, "", false);
            return true;
         }
      }

      // Any other route is dispatched on the current top fragment; the method returns false only
      // when the stack has no fragment.
      AbsFrameworkFragment fragment1 = getTopFragment();
      if(fragment1 != null) {
         routeAndOpen(fragment1, route, params, "");
         return true;
      } else {
         return false;
      }
   }

   @Deprecated
   public static boolean openFromFragment(AbsBaseFragment fragment, String pid, String from) {
      // The pid is normalized into a route and dispatched with no params and no launch-environment
      // check.
      return routeAndOpen(fragment, AppRouteUtils.normalizeUrl(pid), null, from);
   }

   public static boolean openAppInFragment(AbsFrameworkFragment fragment, String pid, String appPath, boolean isContinuous) {
      // Returns early when offline; disk space is not checked here, since routeAndOpen's later
      // steps check it for non-games.
      if(!checkLaunchEnv(fragment, false)) {
         return false;
      } else {
         String route = AppRouteUtils.createRoute(pid, appPath, isContinuous);
         return routeAndOpen(fragment, route, null, "");
      }
   }

   public static boolean openGameInFragment(AbsFrameworkFragment fragment, boolean isGameDownload, String pid, String appPath, int inviteMode, String from) {
      if(!checkLaunchEnv(fragment, false)) {
         return false;
      } else if(!isGameDownload && !MineMiniAppUtils.getInstance().isSupported(23)) {
         ToastUtil.show(fragment.getHostActivity(), "当前系统不支持");
         return false;
      } else {
         // The invite mode is recorded for the pid before routing, and the download path later
         // reads CopyRecords.getRecordState for the same pid.
         CopyRecords.saveRecord(pid, inviteMode);
         String route = AppRouteUtils.createGameRoute(pid, isGameDownload, appPath);
         return routeAndOpen(fragment, route, null, from);
      }
   }

   /**
    * Returns true only with a usable network and, when checkSpace is set, enough disk space per
    * DiskSpaceUtils.hasEnoughSpace(50). The offline dialog is shown only on the main thread;
    * elsewhere an offline state falls through to the isNetworkAvailable result.
    */
   private static boolean checkLaunchEnv(AbsFrameworkFragment fragment, boolean checkSpace) {
      initBusiness();
      if(!UserEnvironment.isOnline() && Looper.getMainLooper() == Looper.myLooper()) {
         DeviceInfoUtil.showNetworkError(fragment.getHostActivity());
         return false;
      } else if(checkSpace && !DiskSpaceUtils.hasEnoughSpace(50)) {
         ToastUtil.show(fragment.getHostActivity(), "很抱歉，磁盘空间不足！导致无法使用小程序");
         return false;
      } else {
         return KGCommonUtils.isNetworkAvailable(fragment.getHostActivity());
      }
   }

   private static void initBusiness() {
      // Initializes and enables BusinessManager only on the first call and only if it reports
      // ready.
      if(!sBusinessInited && BusinessManager.isReady()) {
         BusinessManager.init();
         BusinessManager.setEnabled(true);
      }

      sBusinessInited = true;
   }

   /**
    * Returns false for routes that do not parse or carry an unknown type. For type 2 the fragment
    * argument is not used: openAppPageEx looks up the top fragment itself, and the route's encoded
    * path is passed as its from argument.
    */
   private static boolean routeAndOpen(AbsFrameworkFragment fragment, String route, LaunchParams params, String from) {
      LaunchRoute result = AppRouteUtils.parseRoute(route);
      if(result != null) {
         switch(result.appType) {
            case 1:
            case 4:
               return loadOrDownload(fragment, result, from);
            case 2:
               // params.from is what ends up in the entity's from field; the separate from
               // argument below carries the encoded path.
               if (params != null) {
                  params.from = from;
               }
               return openAppPageEx("", route, params, result.urlEncodePath, false);
            case 3:
               // Type 3 always reports success, because the H5 page is started synchronously.
               openByRoute(fragment, result);
               return true;
         }
      }

      return false;
   }

   public static void openByRoute(AbsFrameworkFragment fragment, LaunchRoute result) {
      openByRouteWithUrl(fragment, result, null);
   }

   /**
    * Builds the H5 page bundle from the route. The path is stored as extra_app_path, using an
    * empty string when it is null, and again unchanged as the package path. The optional web URL
    * is passed through.
    */
   public static void openByRouteWithUrl(AbsFrameworkFragment fragment, LaunchRoute result, String webUrl) {
      Bundle bundle = new Bundle();
      String path = result.urlEncodePath;
      bundle.putString("extra_app_path", TextUtils.isEmpty(path)?"":path);
      bundle.putString("web_url", webUrl);
      bundle.putString("kg_flex_web_h5_pkg_pid", result.pid);
      bundle.putString("kg_flex_web_h5_pkg_path", result.urlEncodePath);
      bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
      // Full-page packages drop the title bar and back arrow and are marked as full page.
      if(H5PkgPathUtils.isFullPagePkg(path)) {
         bundle.putBoolean("is_hide_titlebar", true);
         bundle.putBoolean("is_show_title_back_arrow", false);
         bundle.putBoolean("extra_full_page", true);
      }
      if(H5PkgPathUtils.isHideProgressBarPkg(path)) {
         bundle.putBoolean("", true);
      }
      bundle.putBoolean("felxo_fragment_has_title_menu", false);
      bundle.putBoolean("flag_new_instance", true);
      // Continuous routes replace the current fragment rather than stacking a new one, and set the
      // two-fragment delegate flag.
      if(result.isContinuous){
         bundle.putBoolean("iscontious", true);
         bundle.putBoolean("viewpager_framework_delegate_open_two_fragment", true);
         // pid "50" additionally hides the menus and the title bar.
         if(TextUtils.equals(result.pid,"50")){
            bundle.putBoolean("felxo_fragment_has_menu", false);
            bundle.putBoolean("felxo_fragment_has_title_menu", false);
            bundle.putBoolean("is_hide_titlebar", true);
         }
         if(fragment.getDelegate() != null){
            fragment.replaceFragment(H5MainPage.class,bundle);
         }else {
            // 兜底：没有 delegate 时用独立的 Activity 打开 H5 页面
            Intent intent = new Intent(fragment.getHostActivity(), KGFlexoWebActivity.class);
            bundle.putBoolean("is_mini_app", true);
            bundle.putBoolean("web_activity", true);
            intent.putExtras(bundle);
            fragment.getHostActivity().startActivity(intent);
         }

      }else{
         // Non-continuous routes push a new fragment; paths containing "babynew2" open
         // ChildBabyProfilePageFragment instead of H5MainPage, using the same bundle.
         if (path != null && path.contains("babynew2")) {
            fragment.startFragment(ChildBabyProfilePageFragment.class,bundle);
         } else{
            fragment.startFragment(H5MainPage.class,bundle);
         }

      }
   }

   /**
    * Same as openAppPageFrom with an empty source.
    */
   public static boolean openAppPage(String pid, String path, LaunchParams params) {
      return openAppPageFrom(pid, path, params, "");
   }

   /**
    * Checks the network and, for non-games, the disk space, then builds an AppRouteEntity and
    * starts it through startWithLoginCheck. Unlike openAppPageEx, it does not copy params.from
    * into the entity and has no official-game mode. It returns false on any failed check or when
    * the stack is empty.
    */
   public static boolean openAppPageFrom(String pid, String path, LaunchParams params, String from) {
      AbsFrameworkFragment fragment = getTopFragment();
      if(fragment == null) {
         return false;
      } else {
         boolean hasPid = !TextUtils.isEmpty(pid);
         // A launch counts as a game only when gameRouteEntity exists and has a positive id. Games
         // skip the disk-space check but require API 21 or newer.
         boolean isGame = params.gameRouteEntity != null && params.gameRouteEntity.getGameId() > 0;
         if(!KGCommonUtils.isNetworkAvailable(fragment.getHostActivity())) {
            ToastUtil.show(fragment.getHostActivity(), "网络连接不可用，请检查网络设置");
            return false;
         } else {
            if(!isGame && !DiskSpaceUtils.hasEnoughSpace(50)) {
               ToastUtil.show(fragment.getHostActivity(), "很抱歉，磁盘空间不足！导致无法使用小程序");
               return false;
            } else {
               AppRouteEntity info = new AppRouteEntity();
               // 没有 pid 时用 gameId 加上 0x40000000 标记位作为 pid
               info.setPid(hasPid?pid:String.valueOf(0x40000000 | params.gameRouteEntity.getGameId()));
               info.setGame(isGame);
               info.setName(params.name);
               info.setDesc(params.desc);
               info.setCompany(params.company);
               info.setIcon(params.icon);
               info.setAppPath(path);
               // The type is 4 when a pid was given and 2 otherwise.
               info.setAppType(hasPid?4:2);

               if(KGLog.DEBUG) {
                  KGLog.d("kg_miniapp", "--------------> startPage: " + info);
               }

               // The API-level check runs after the entity is built; below API 21 a game is
               // refused with a toast and the method returns false.
               if(isGame && Build.VERSION.SDK_INT < 21) {
                  ToastUtil.show(fragment.getHostActivity(), "安卓 5.0 以下系统不支持该功能");
                  return false;
               } else {
                  return startWithLoginCheck(info, params.gameRouteEntity, from);
               }
            }
         }
      }
   }

   /**
    * Returns true whenever a top fragment exists, even when the user still has to log in. When
    * logged out, it opens the login page and posts a GameLoginEvent whose callback starts the page
    * only if the user is logged in by the time it runs. That callback reuses the fragment captured
    * now.
    */
   private static boolean startWithLoginCheck(final AppRouteEntity entity, final GameRouteEntity gameEntity, final String from) {
      final AbsFrameworkFragment fragment = getTopFragment();
      if(fragment == null) {
         return false;
      } else {
         if(!UserEnvironment.isLogin()) {
            KGSystemUtil.startLoginFragment(fragment.getHostActivity(), "", true);
            EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
               public void run() {
                  if(UserEnvironment.isLogin()) {
                     startProcess(entity, gameEntity, fragment, from);
                  }

               }
            }));
         } else {
            startProcess(entity, gameEntity, fragment, from);
         }

         return true;
      }
   }

   /**
    * Variant of openAppPageFrom that also copies params.from into the entity and supports official
    * mini games. With isMgameOfficial set, the entity first gets type 2 and a pid derived from the
    * game id. The pid is then overwritten with the given one and the official markers are set.
    */
   public static boolean openAppPageEx(String pid, String path, LaunchParams params, String from, boolean isMgameOfficial) {
      AbsFrameworkFragment fragment = getTopFragment();
      // A null params value is rejected before any other check.
      if(fragment == null || params == null) {
         return false;
      } else {
         boolean hasPid = !TextUtils.isEmpty(pid);
         if(isMgameOfficial){
            hasPid = false;
         }
         boolean isGame = params.gameRouteEntity != null && params.gameRouteEntity.getGameId() > 0;
         if(!KGCommonUtils.isNetworkAvailable(fragment.getHostActivity())) {
            ToastUtil.show(fragment.getHostActivity(), "网络连接不可用，请检查网络设置");
            return false;
         } else {
            if(!isGame && !DiskSpaceUtils.hasEnoughSpace(50)) {
               ToastUtil.show(fragment.getHostActivity(), "很抱歉，磁盘空间不足！导致无法使用小程序");
               return false;
            } else {
               AppRouteEntity info = new AppRouteEntity();
               // 没有 pid 时用 gameId 加上 0x40000000 标记位作为 pid
               info.setPid(hasPid?pid:String.valueOf(0x40000000 | params.gameRouteEntity.getGameId()));
               info.setGame(isGame);
               info.setName(params.name);
               info.setDesc(params.desc);
               info.setCompany(params.company);
               info.setIcon(params.icon);
               // The entity's from comes from params.from, while this method's from argument goes
               // to startWithLoginCheck instead.
               info.setFrom(params.from);
               info.setAppPath(path);
               info.setAppType(hasPid?4:2);
               if(isMgameOfficial){
                  info.setPid(pid);
                  info.setMiniAppType("2");
                  info.setMiniAppOfficial("1");
               }

               if(KGLog.DEBUG) {
                  KGLog.d("kg_miniapp", "--------------> startPage: " + info);
               }

               if(isGame && Build.VERSION.SDK_INT < 21) {
                  ToastUtil.show(fragment.getHostActivity(), "安卓 5.0 以下系统不支持该功能");
                  return false;
               } else {
                  return startWithLoginCheck(info, params.gameRouteEntity, from);
               }
            }
         }
      }
   }

   /**
    * Starts the page through MiniAppProcessManager and then reports the open. gameEntity is
    * dereferenced for the report, and openLoadedApp supplies a default GameRouteEntity when the
    * cached app has none.
    */
   private static void startProcess(AppRouteEntity entity, GameRouteEntity gameEntity, AbsFrameworkFragment fragment, String from) {
      MiniAppProcessManager.getInstance().startPage(fragment, entity, gameEntity, from);
      reportOpen(gameEntity.getGameId(), entity.getPid(), entity.getName(), entity.getIcon(), gameEntity.getInviteMode());
   }

   /**
    * With a positive game id, a page-exposure event is reported by invite mode: 1 for the match
    * page, 2 to 4 for the virtual room page, and nothing for other modes. Without one, the open is
    * posted to the mini-app use service and traced as MINI_APP_OPEN. It is also recorded in the
    * user's list when isMineMiniApp() is true and the pid is not "68".
    */
   private static void reportOpen(int gameId, String pid, String name, String iconUrl, int inviteMode) {
      if(gameId > 0) {
         switch(inviteMode) {
            case 1:
               if(KGLog.DEBUG) {
                  KGLog.d("kg_miniapp", "统计： 对战匹配页曝光时上报");
               }

               StatisticsManager.report(new TraceEvent(KGCommonApplication.getContext(), EventId.MATCH_PAGE_EXPOSURE));
               break;
            case 2:
            case 3:
            case 4:
               if(KGLog.DEBUG) {
                  KGLog.d("kg_miniapp", "统计： 虚拟房间页曝光时上报");
               }

               StatisticsManager.report(new TraceEvent(KGCommonApplication.getContext(), EventId.VIRTUAL_ROOM_PAGE_EXPOSURE));
         }
      } else {
         if(KGLog.DEBUG) {
            KGLog.e("kg_miniapp", "reportMiniAppOpen :" + pid);
         }

         // A new Retrofit client is built for each report. The base URL comes from ApiUrls for
         // MINI_APP_USE_URL with a default, and a trailing slash is added so the "." endpoint
         // resolves to that URL itself.
         ReportApi api = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(ApiUrls.resolve(ConfigKeys.MINI_APP_USE_URL, "https://mpservice.example/v1/user/app_use")[0] + "/").build().create(ReportApi.class);
         // The signed map holds the user id and mp_appid, and the request is built from this map
         // and from a JSON body converted from it by HeaderConverter.
         Map<String, String> query = JsonParamBuilder.newInstance().put("userid", String.valueOf(UserEnvironment.getUserId())).put("mp_appid", pid).sign(new String[0]).build();
         // The request runs on the io scheduler and both callbacks run on the main thread. They
         // only log, so the report's outcome never changes the launch result.
         api.postOpenReport(JsonParamBuilder.newInstance().body(HeaderConverter.convert(query).toString()).build(), query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
               onResponse((OpenReportResponse) o);
            }

            public void onResponse(OpenReportResponse response) {
               // A status of 1 counts as success; any other status is logged as a failure in debug
               // builds.
               if(response.getStatus() == 1) {
                  if(KGLog.DEBUG) {
                     KGLog.e("kg_miniapp", "reportMiniAppOpen success");
                  }
               } else if(KGLog.DEBUG) {
                  KGLog.e("kg_miniapp", "reportMiniAppOpen fail");
               }

            }
         }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
               onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
               if(KGLog.DEBUG) {
                  KGLog.e("kg_miniapp", "reportMiniAppOpen fail " + throwable);
               }

            }
         });
         StatisticsManager.report(new TraceEvent(KGCommonApplication.getContext(), EasyTraceConstants.MINI_APP_OPEN).setIvar1(pid));
         if(MineMiniAppUtils.getInstance().isMineMiniApp() && !"68".equals(pid)) {
            MineMiniAppUtils.getInstance().recordOpen(pid, name, iconUrl);
         }
      }

   }

   /**
    * Returns the last fragment in the holder's array, or null when the stack or its array is null
    * or the array is empty. Every entry point here that lacks a fragment argument resolves its
    * host through this method.
    */
   public static AbsFrameworkFragment getTopFragment() {
      FragmentStack stack = FragmentStackHolder.getStack();
      return stack != null && stack.fragments != null && stack.fragments.length > 0?stack.fragments[stack.fragments.length - 1]:null;
   }

   /**
    * Opens the cached entity when RouteCache still considers it valid. Otherwise, given a network
    * and, for non-games, enough disk space, it reports the package URL and starts an asynchronous
    * download. In that case it returns true before the download finishes.
    */
   private static boolean loadOrDownload(AbsFrameworkFragment fragment, final LaunchRoute route, String from) {
      AppRouteEntity cachedApp = RouteCache.get(route.pid);

      if(KGLog.DEBUG) {
         KGLog.d("kg_miniapp", "loadMiniApp savedData cache: " + cachedApp);
      }

      // The cache entry is dropped when its type differs from the requested route, or for
      // non-games whose copy record state is 1, which forces a fresh query. Because && binds
      // tighter than ||, the second test runs even when nothing is cached.
      if(cachedApp != null && cachedApp.getAppType() != route.appType || !route.isGame && CopyRecords.getRecordState(route.pid) == 1) {
         RouteCache.remove(route.pid);
         cachedApp = null;
      }

      // After a drop, RouteCache.isValid is given null. A reused entity has its from overwritten
      // with this call's source.
      if(RouteCache.isValid(cachedApp)) {
         cachedApp.setFrom(from);
         openLoadedApp(fragment, cachedApp, route.urlEncodePath, route.isContinuous);
         if(KGLog.DEBUG) {
            KGLog.d("kg_miniapp", "loadMiniApp LocalExists");
         }

         return true;
      } else if(KGCommonUtils.isNetworkAvailable(fragment.getHostActivity())) {
         if(!route.isGame && !DiskSpaceUtils.hasEnoughSpace(50)) {
            ToastUtil.show(fragment.getHostActivity(), "很抱歉，磁盘空间不足！导致无法使用小程序");
            return false;
         } else {
            ReportUtil.reportUrl(MiniAppUrlUtils.buildPath(false, route.pid));
            downloadAndOpen(fragment, route, from);
            return true;
         }
      } else {
         ToastUtil.show(fragment.getHostActivity(), "网络连接不可用，请检查网络设置");
         return false;
      }
   }

   /**
    * Opens by the entity's own appType, not the route's. Type 3 shows H5MainPage at a web URL
    * built from the redirect URL and route path, and type 4 goes through the login check and the
    * process manager. Type 1 opens InnerMainPage, and any other type throws
    * UnsupportedOperationException.
    */
   private static void openLoadedApp(AbsFrameworkFragment fragment, AppRouteEntity cachedApp, String miniAppRouteUrl, boolean isContinuous) {
      Bundle data = new Bundle();
      data.putString("extra_app_path", TextUtils.isEmpty(miniAppRouteUrl)?"":miniAppRouteUrl);
      data.putParcelable("app_route_entity", cachedApp);
      if(cachedApp.getAppType() == 3) {
         if(H5PkgPathUtils.isFullPagePkg(miniAppRouteUrl)) {
            data.putBoolean("is_hide_titlebar", true);
            data.putBoolean("is_show_title_back_arrow", false);
            data.putBoolean("extra_full_page", true);
         }

         data.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);
         data.putBoolean("felxo_fragment_has_title_menu", false);
         data.putBoolean("flag_new_instance", true);
         String webUrl = MiniAppUrlUtils.buildWebUrl(cachedApp.getRedirectUrl(), miniAppRouteUrl);
         data.putString("web_url", webUrl);
         if (isContinuous) {
            data.putBoolean("iscontious", true);
            data.putBoolean("viewpager_framework_delegate_open_two_fragment", true);
            // Continuous type-3 pages replace the current fragment; all others are pushed.
            fragment.replaceFragment(H5MainPage.class, data);
         } else {
            fragment.startFragment(H5MainPage.class, data);
         }
      } else if(cachedApp.getAppType() == 4) {
         // An entity without an app path gets the package path built from its pid.
         if(TextUtils.isEmpty(cachedApp.getAppPath())) {
            cachedApp.setAppPath(MiniAppUrlUtils.buildPath(false, cachedApp.getPid()));
         }

         // When the entity carries no GameRouteEntity, a default one is built so startProcess can
         // read a game id and invite mode. The route path is passed as the source.
         startWithLoginCheck(cachedApp, cachedApp.getGameRouteEntity() != null?cachedApp.getGameRouteEntity():new GameRouteEntity(0, 0, false, 1, null), miniAppRouteUrl);
      } else {
         if(cachedApp.getAppType() != 1) {
            throw new UnsupportedOperationException();
         }

         fragment.startFragment(InnerMainPage.class, data);
      }

   }

   /**
    * Shows a progress dialog and then fetches route data by app type. Type 1 queries app info, and
    * type 4 queries the package. Type 3 calls NativeErrorUtil.handleError, and type 2 or any
    * unknown type throws IllegalStateException. The fragment is held through a WeakReference, so
    * callbacks skip UI work once it has been collected.
    */
   private static void downloadAndOpen(AbsFrameworkFragment fragment, final LaunchRoute route, final String from) {
      WeakReference holder = new WeakReference<>(fragment);
      ((AbsFrameworkActivity)fragment.getActivity()).showProgressDialog(547735225, 9);
      final WeakReference weakRef = holder;
      switch(route.appType) {
         case 1:
            rx.Observable.just(route.pid).map(new rx.functions.Func1() {
               @Override
               public Object call(Object o) {
                  return queryRoute((String) o);
               }

               public AppRouteEntity queryRoute(String pid) {
                  QueryResultEntity result = MiniAppRepository.queryAppInfo(pid);
                  // A null query result maps to a null entity, which openWithEntity treats as a
                  // failed launch.
                  return result != null?RouteEntityFactory.create(pid, route.appType, result):null;
               }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
               @Override
               public void call(Object o) {
                  onRoute((AppRouteEntity) o);
               }

               public void onRoute(AppRouteEntity entity) {
                  // The failure tip is only shown in debug builds; the dialog is dismissed either
                  // way.
                  openWithEntity(entity, weakRef, route, "乐听小程序启动失败");
                  dismissProgress(weakRef);
               }
            }, new rx.functions.Action1() {
               @Override
               public void call(Object o) {
                  onRouteError((Throwable) o);
               }

               public void onRouteError(Throwable throwable) {
                  onLoadError(throwable, weakRef);
               }
            });
            break;
         case 2:
         default:
            throw new IllegalStateException();
         case 3:
            NativeErrorUtil.handleError();
            break;
         case 4:
            // 在 map 中记下下载结果的 errcode，供订阅回调判断
            final int[] errcodes = new int[]{0};
            int mode = route.isGame?2:1;
            final long startTime = System.currentTimeMillis();
            // Mode is 2 for games and 1 for other mini apps, and the pid's copy record state is
            // passed along. startTime measures the time from the query to the main-thread
            // callback.
            MiniAppRepository.queryMiniAppPackage(route.pid, mode, null, CopyRecords.getRecordState(route.pid), true).map(new rx.functions.Func1() {
               @Override
               public Object call(Object o) {
                  return toRoute((MiniAppResultEntity) o);
               }

               public AppRouteEntity toRoute(MiniAppResultEntity result) {
                  // The errcode is written on the io thread inside map and read later in the
                  // main-thread callback; a one-element array lets both anonymous classes share
                  // it.
                  errcodes[0] = result.getErrcode();
                  return RouteEntityFactory.fromMiniAppResult(route.pid, route.appType, result);
               }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
               @Override
               public void call(Object o) {
                  onRoute((AppRouteEntity) o);
               }

               public void onRoute(AppRouteEntity entity) {
                  MineMiniAppUtils.getInstance().reportLaunchDuration(System.currentTimeMillis() - startTime);
                  // For non-games, errcodes 2, 40101 and 40102 stop the launch. Code 2 shows a
                  // toast, the other two show CopyRecords' tip for the code, and then the dialog
                  // is dismissed. Games ignore these codes.
                  if(!route.isGame && (errcodes[0] == 2 || errcodes[0] == 40101 || errcodes[0] == 40102)) {
                     AbsFrameworkFragment current = (AbsFrameworkFragment)weakRef.get();
                     String msg = null;
                     if(current != null) {
                        if(errcodes[0] == 2) {
                           msg = "";
                           ToastUtil.show(current.getHostActivity(), msg);
                        } else {
                           CopyRecords.showErrcodeTip(current.getHostActivity(), errcodes[0]);
                        }
                     }

                     dismissProgress(weakRef);
                  } else {
                     // Only entities whose SDK version CopyRecords supports are opened; otherwise
                     // old versions are cleared and nothing opens. Errcode 40101, which reaches
                     // here only for games, changes the debug tip.
                     if(CopyRecords.isSdkSupported(entity.getSdkVersion())) {
                        entity.setFrom(from);
                        openWithEntity(entity, weakRef, route, errcodes[0] == 40101?"很抱歉，小程序已下架":"乐听小程序启动失败");
                     } else {
                        CopyRecords.clearOldVersions();
                     }

                     dismissProgress(weakRef);
                  }
               }
            }, new rx.functions.Action1() {
               @Override
               public void call(Object o) {
                  onError((Throwable) o);
               }

               public void onError(Throwable throwable) {
                  onLoadError(throwable, weakRef);
               }
            });
      }

   }

   /**
    * Logs the stack trace in debug builds and dismisses the progress dialog; no message is shown
    * to the user.
    */
   private static void onLoadError(Throwable throwable, WeakReference<AbsFrameworkFragment> weakRef) {
      if(KGLog.DEBUG) {
         KGLog.d("kg_miniapp", "loadMiniApp fail throwable: " + Log.getStackTraceString(throwable));
      }

      dismissProgress(weakRef);
   }

   /**
    * Opens the entity only when both the fragment and the entity still exist. A null entity with a
    * live fragment shows the tip only in debug builds.
    */
   private static void openWithEntity(AppRouteEntity entity, WeakReference<AbsFrameworkFragment> fragment, LaunchRoute route, String tips) {
      AbsFrameworkFragment host = fragment.get();
      if(host != null && entity != null) {
         openLoadedApp(host, entity, route.urlEncodePath, route.isContinuous);
      } else if(fragment.get() != null && KGLog.DEBUG) {
         ToastUtil.show(fragment.get().getHostActivity(), tips);
      }

   }

   /**
    * Dismisses the host activity's progress dialog when the fragment is still referenced and the
    * dialog is showing. The host activity must be an AbsFrameworkActivity, as the cast requires.
    */
   public static void dismissProgress(WeakReference<AbsFrameworkFragment> fragment) {
      AbsFrameworkFragment host = fragment.get();
      if(host != null) {
         AbsFrameworkActivity activity = (AbsFrameworkActivity)host.getActivity();
         if(activity.isProgressDialogShowing()) {
            activity.dismissProgressDialog();
         }

      }
   }

   /**
    * Retrofit interface for the open report: "." posts to the base URL itself, and the RxJava call
    * adapter turns the response into an rx Observable.
    */
   interface ReportApi {
      @POST(".")
      rx.Observable<OpenReportResponse> postOpenReport(@QueryMap Map<String, String> queryMap, @Body Map<String, String> body);
   }
}
