/*
 * Resolves a mini-app route into a usable package and its parsed config, then reports the outcome
 * through a ResultCallback. loadApp picks a path by app type: types 1, 3 and 4 go through
 * loadAppRoute, which either reuses the local package after applying any pending full or diff
 * update and starts a background version check, or downloads and unzips a fresh package; type 2
 * only saves the route. The route is then paired on the IO scheduler with an AppConfig read from
 * disk (type 4) or fetched as app.json over HTTP (type 2, non-game) and delivered on the main
 * thread. A null route or any error falls back to loadDefaultApp, which serves the route stored
 * under "90".
 */
package com.zaltatro.android.app.miniapp.engine.download;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;


import com.google.gson.Gson;
import com.zaltatro.android.app.AppBootstrap;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.engine.config.AppConfig;
import com.zaltatro.android.app.miniapp.engine.config.AppConfigParser;
import com.zaltatro.android.app.miniapp.engine.entity.AppQueryEntity;
import com.zaltatro.android.app.miniapp.engine.entity.PackageEntity;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.RouteChangeEvent;
import com.zaltatro.android.app.miniapp.message.AppLoadMessage;
import com.zaltatro.android.app.miniapp.message.BaseMessage;
import com.zaltatro.android.app.miniapp.message.LoadingMessage;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.miniapp.utils.CacheHelper;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.app.miniapp.utils.VersionUtils;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.common.ad.ResultCallback;
import com.zaltatro.common.apm.report.data.ApmError;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.crash.util.ZipUtils;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields; the state shared between steps is the package directory
 * on disk and the AppRouteEntity objects, which several methods change in place (app path, name,
 * icon and similar) before saving them.
 */
public class AppLoader {

    /**
     * Returns at once; the result arrives later on the main thread as an AppLoadMessage, either
     * the loaded route with its config or whatever loadDefaultApp produces. The reporter created
     * here is finished by whichever of the success or error handlers runs.
     */
    static void loadApp(final ResultCallback<BaseMessage, BaseMessage> callback,
                        final AppQueryEntity query) {
        final ReporterFactory.Reporter reporter = ReporterFactory.create(query.appRouteEntity.getAppType() == 3);
        // This begin call is paired with the finish calls in both subscriber handlers below, so
        // the reporter is closed on success and on error alike.
        reporter.begin("40041");
        rx.Observable.just(query)
                .flatMap(new rx.functions.Func1<AppQueryEntity, rx.Observable<AppRouteEntity>>() {
                    @Override
                    public rx.Observable<AppRouteEntity> call(AppQueryEntity appQueryEntity) {
                        final AppRouteEntity appRouteEntity = appQueryEntity.appRouteEntity;
                        // Types 1, 3 and 4 resolve the route from a local or downloaded package;
                        // type 2 skips every package step and only shows the loading message and
                        // saves the route.
                        switch (appRouteEntity.getAppType()) {
                            case 1:
                            case 3:
                            case 4: {
                                // Because the outer chain subscribes on the main thread,
                                // loadAppRoute is called there, so its readiness check and any
                                // pending package update run on the main thread before it returns
                                // an Observable.
                                return loadAppRoute(true, appRouteEntity, reporter);
                            }
                            case 2: {
                                // Sent on the main thread before any IO work; the save below runs
                                // on the IO scheduler because of the inner subscribeOn.
                                MiniAppManager.getInstance().getMessenger().send(new LoadingMessage(true));
                                return rx.Observable.just(appRouteEntity)
                                        .subscribeOn(Schedulers.io())
                                        .map(new rx.functions.Func1<AppRouteEntity, AppRouteEntity>() {
                                            @Override
                                            public AppRouteEntity call(AppRouteEntity appRouteEntity) {
                                                if (LogUtil.DEBUG) {
                                                    LogUtil.debug("kg_miniapp", "saving recent app info");
                                                }
                                                // The type 2 route is saved as is; its app path is
                                                // never replaced by a local root and is later used
                                                // as a page URL.
                                                CacheHelper.saveAppRoute(appRouteEntity);
                                                return appRouteEntity;
                                            }
                                        });
                            }
                        }
                        return null;
                    }
                })
                .observeOn(Schedulers.io()).map(new rx.functions.Func1<AppRouteEntity, Pair<AppRouteEntity, AppConfig>>() {
                    @Override
                    public Pair<AppRouteEntity, AppConfig> call(
                            AppRouteEntity appRouteEntity) {
                        AppConfig appConfig = null;
                        // A null route, for example from a failed download in downloadAppRoute, is
                        // carried through as the pair's first value so the subscriber can fall
                        // back to the default app.
                        if (appRouteEntity == null) {
                            return new Pair<>(appRouteEntity, null);
                        }
                        if (appRouteEntity.getAppType() == 4) {
                            // loadAppRoute set the app path to the package root, so the config is
                            // looked up inside the unpacked package; an empty result leaves
                            // appConfig null and the route is still delivered.
                            String appConfigPath = MiniAppUtils.getAppConfigPath(appRouteEntity.getAppPath());
                            if (!TextUtils.isEmpty(appConfigPath)) {
                                appConfig = AppConfigParser.parse(
                                        FileHelper.readText(appConfigPath));
                            }
                        }
                        else if (appRouteEntity.getAppType() == 2) {
                            // For type 2 the app path is a page URL, not a directory;
                            // requestAppJson derives the app.json address from it.
                            final String appUrl = appRouteEntity.getAppPath();
                            if (!appRouteEntity.isGame()) {
                                // Blocking request on the IO thread; it can return null, which is
                                // handed to AppConfigParser.parse unchanged.
                                String appJsonContent = requestAppJson(appUrl);
                                appConfig = AppConfigParser.parse(appJsonContent);
                            }
                        }
                        if (LogUtil.DEBUG) {
                            LogUtil.debug("kg_miniapp", "appRouteEntity load done2");
                        }
                        return new Pair<>(appRouteEntity, appConfig);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Pair<AppRouteEntity, AppConfig>>() {
                    @Override
                    public void call(Pair<AppRouteEntity, AppConfig> appRouteEntityAppConfigPair) {
                        // A null route means no package was obtained, so the default app is served
                        // instead and the report below records failure.
                        if (appRouteEntityAppConfigPair.first == null) {
                            loadDefaultApp(callback);
                        }
                        else {
                            // The config may be null while the route is present: types 1 and 3
                            // never read one, game routes skip app.json, and a missing config file
                            // leaves it unset.
                            callback.onResult(new AppLoadMessage(true,
                                    appRouteEntityAppConfigPair.second, appRouteEntityAppConfigPair.first));
                        }
                        // Uses the URL and pid of the original query rather than the emitted
                        // route, since the route may be null here.
                        reporter.report(appRouteEntityAppConfigPair.first != null, "appRouteEntity load done", query.appRouteEntity.getUrl(), query.appRouteEntity.getPid(), new ApmError());
                        reporter.finish();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception thrown in the chain lands here, including failures in the
                        // config step; it is sent to CrashReporter, reported with an error code
                        // from NetworkErrorConverter, and then the default app is loaded.
                        if (LogUtil.DEBUG) {
                            LogUtil.debug("kg_miniapp", "handleAppLoad fail throwable: " + Log.getStackTraceString(
                                    throwable));
                        }
                        CrashReporter.report(throwable, "load OfflinePkg fail throwable");
                        // 请求小程序包异常
                        ApmError error = NetworkErrorConverter.fromThrowable(throwable);
                        reporter.report(false, error.getErrorCode(), query.appRouteEntity.getUrl(),
                                query.appRouteEntity.getPid(), error);
                        reporter.finish();
                        loadDefaultApp(callback);
                    }
                });
    }

    /**
     * 本地无可用的离线包，则退回到加载内置的离线包
     */
    private static void loadDefaultApp(ResultCallback<BaseMessage, BaseMessage> callback) {
        // Route "90" is read from RouteCache; when its package is not ready it is unzipped through
        // AppBootstrap and, on success, the route is read again so the message carries the entry
        // as it stands after unzipping.
        AppRouteEntity routeEntity = RouteCache.getRoute("90");
        if (!RouteCache.isPackageReady(routeEntity)) {
            if (AppBootstrap.unzipOfflinePkg(routeEntity)) {
                AppRouteEntity router = RouteCache.getRoute("90");
                callback.onResult(new AppLoadMessage(true, null, router));
            }
            else {
                // Unzipping failed, so the callback receives a failed message with neither config
                // nor route.
                callback.onResult(new AppLoadMessage(false, null, null));
            }

        }
        else {
            callback.onResult(new AppLoadMessage(true, null, routeEntity));
        }
    }

    // 由页面地址得到同目录下app.json的地址，并请求其内容
    private static String requestAppJson(String appPath) {
        if (LogUtil.DEBUG) {
            LogUtil.info("kg_miniapp", "requestUrlAppJson appPath:" + appPath);
        }
        // Example: an appPath ending in "pkg/index.html" has last segment "index.html"; replacing
        // it gives "pkg/app.json", and the text up to the last slash, ending in "pkg/", becomes
        // the base URL that the @GET("app.json") call resolves against.
        String[] split = appPath.split("/");
        // String.split drops trailing empty strings, so a path made only of slashes yields an
        // empty array and the method returns null without a request.
        if (split.length > 0) {
            String htmlPath = split[split.length - 1];
            String url = appPath.replace(htmlPath, "app.json");
            if (LogUtil.DEBUG) {
                LogUtil.info("kg_miniapp", "appPath:" + appPath + ",htmlName:" + htmlPath + ",appJsonUrl:" + url);
            }
            // A new Retrofit client is built on every call; its converter factory returns the
            // response body as plain text so the raw JSON can be handed to AppConfigParser.
            AppJsonApi appJsonApi = new Retrofit.Builder()
                    .baseUrl(url.substring(0, url.lastIndexOf('/') + 1))
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, String> responseBodyConverter(Type type,
                                                   Annotation[] annotations, Retrofit retrofit) {
                            return new Converter<ResponseBody, String>() {
                                @Override
                                public String convert(ResponseBody value) throws IOException {
                                    return value.string();
                                }
                            };
                        }

                        @Override
                        public Converter<byte[], RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                            return new Converter<byte[], RequestBody>() {
                                @Override
                                public RequestBody convert(byte[] value) throws IOException {
                                    return RequestBody.create(MediaType.parse("text/plain"), value);
                                }
                            };
                        }
                    })
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(AppJsonApi.class);
            try {
                // execute() blocks the calling thread, the IO scheduler in loadApp; Retrofit's
                // body() is null for a non-2xx response, so that case also yields null.
                return appJsonApi.fetchAppJson().execute().body();
            }
            catch (IOException e) {
                // An IOException is only printed; control falls through to the final return null.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Retrofit interface whose single GET resolves "app.json" against the base URL built in
     * requestAppJson.
     */
    interface AppJsonApi {
        @GET("app.json")
        Call<String> fetchAppJson();
    }

    /**
     * 获取AppRouteEntity
     */
    public static rx.Observable<AppRouteEntity> loadAppRoute(boolean isNeedRequest,
                                                      final AppRouteEntity appRouteEntity,
                                                      final ReporterFactory.Reporter reporter) {
        // The route's app path is overwritten with the foreground root for its pid before any
        // check, so the checks below and the later config lookup for type 4 all use that
        // directory.
        String rootPath = MiniAppUtils.getAppRootPath(false, appRouteEntity.getPid());
        appRouteEntity.setAppPath(rootPath);

        // The local package is used only when it is ready and checkAndUpdatePackage either found
        // nothing pending or applied the pending update; if applying fails, control falls through
        // to a fresh download. isPackageReady is evaluated first, so updates are applied only over
        // a ready package.
        if (RouteCache.isPackageReady(appRouteEntity) && checkAndUpdatePackage(appRouteEntity, rootPath)) {
            // 本地包存在，去平台检测，下载更新
            if (isNeedRequest) {
                // isNeedRequest controls whether any loading message is sent; this path sends
                // false, the download path below sends true.
                MiniAppManager.getInstance().getMessenger().send(new LoadingMessage(false));
            }
            // checkSilentUpdate可能触发新版本重新下载，所以在本地缓存可用期间则直接执行load动作
            return rx.Observable.just(appRouteEntity)
                    .map(new rx.functions.Func1<AppRouteEntity, AppRouteEntity>() {
                        @Override
                        public AppRouteEntity call(final AppRouteEntity pkg) {
                            // checkSilentUpdate only starts its own subscription on the IO
                            // scheduler and returns at once, so the cached package is emitted
                            // without waiting for the version check.
                            checkSilentUpdate(pkg, reporter);
                            return pkg;
                        }
                    });
        }
        // 没有本地包，走下载流程
        if (isNeedRequest) {
            MiniAppManager.getInstance().getMessenger().send(new LoadingMessage(true));
        }
        // The download runs on the IO scheduler and blocks there; downloadApp emits null when any
        // step fails.
        return rx.Observable.just(appRouteEntity)
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<AppRouteEntity, AppRouteEntity>() {
                    @Override
                    public AppRouteEntity call(final AppRouteEntity appRouteEntity) {
                        return downloadApp(appRouteEntity, reporter);
                    }
                });
    }

    /**
     * 检查本地是否有待更新的package，包括全量更新和diff更新，
     * <p>
     * 1.如果是全量更新，则替换原包
     * <p>
     * 2.增量更新，则diff，更新相关文件
     */

    private static boolean checkAndUpdatePackage(AppRouteEntity routeEntity,
                                                 String path) {
        // Returns true when nothing is pending. Otherwise the current package directory is moved
        // to a tmp directory (any stale tmp being deleted first), and either the full package
        // replaces it or the diff is applied to the tmp copy.
        if (MiniAppUtils.hasNewPackage(path)) {
            final String basePkgPath = MiniAppUtils.getNewPackagePath(path);
            // The suffix is appended with no separator, so a path "x/app" gives "x/apptmp".
            String tmpCheckPkgPath = path.concat("tmp");
            File tmpCheckPkgFile = new File(tmpCheckPkgPath);
            FileHelper.deletePath(tmpCheckPkgPath);
            // renameTo reports failure by returning false rather than throwing, so the result is
            // kept and decides which branch runs below.
            boolean renameOldResult = new File(path).renameTo(tmpCheckPkgFile);

            if (LogUtil.DEBUG) {
                LogUtil.debug("kg_miniapp", "checkAndUpdatePkg renameOld: " + renameOldResult);
            }

            // A full package does not need the old files, so it is tried even when moving the old
            // package aside failed; replaceFullPackage handles that flag.
            if (routeEntity.isFull()) {
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "isFull Pkg");
                }
                // 全量包，直接用
                boolean isSucc = replaceFullPackage(path, basePkgPath, tmpCheckPkgPath,
                        tmpCheckPkgFile, renameOldResult);
                return isSucc;
            }
            else {
                // A diff is applied to the old files in tmp, so when the rename failed the update
                // is abandoned: tmp and the pending package are deleted and false makes
                // loadAppRoute download again.
                if (renameOldResult) {
                    boolean isSucc = patchUpdatePackage(path, basePkgPath, tmpCheckPkgPath);
                    return isSucc;
                }
                else {
                    if (LogUtil.DEBUG) {
                        LogUtil.debug("kg_miniapp", "checkAndUpdatePkg fatal");
                    }
                    FileHelper.deletePath(tmpCheckPkgPath);
                    FileHelper.deletePath(basePkgPath);
                }
            }
            return false;
        }
        else {
            // 没有待更新的包，直接使用本地包
            return true;
        }
    }

    /**
     * 增量更新
     * 1.删除deleted
     * 2.更新updated
     * 3.新增added
     */
    private static boolean patchUpdatePackage(String path, String basePkgPath, String tmpCheckPkgPath) {
        if (LogUtil.DEBUG) {
            LogUtil.debug("kg_miniapp", "checkAndUpdatePkg patch update");
        }

        // The three flags start true so an absent or empty list counts as success; one failing
        // entry clears its flag, but the loop still processes the remaining entries.
        boolean delFileIsSucc = true;
        boolean updateFileIsSucc = true;
        boolean addFileIsSucc = true;

        // appConfigPath points at the config of the current package, now inside tmp, and
        // oldConfigPath at the config inside the pending package.
        final String appConfigPath = MiniAppUtils.getPackageConfigPath(tmpCheckPkgPath);
        final String oldConfigPath = MiniAppUtils.getPackageConfigPath(basePkgPath);

        String appConfigContent = FileHelper.readText(appConfigPath);
        String oldConfigContent = FileHelper.readText(oldConfigPath);
        // If either config file is missing or empty, the whole diff is skipped and the code at the
        // end of the method restores the current package.
        if (!TextUtils.isEmpty(appConfigContent) && !TextUtils.isEmpty(oldConfigContent)) {
            PackageEntity appPkgEntity = new Gson().fromJson(appConfigContent,
                    PackageEntity.class);
            PackageEntity oldPkgEntity = new Gson().fromJson(oldConfigContent,
                    PackageEntity.class);
            // The diff is applied only when the pending package's last value equals the current
            // version, VersionUtils reports its version as newer, and it carries a diff. Example:
            // current "1.2", pending version "1.3" with last "1.2" passes; pending last "1.1"
            // fails. On failure no file is touched and all flags stay true, so the block below
            // moves the unchanged package back, drops the pending one and returns true.
            if (appPkgEntity != null && oldPkgEntity != null &&
                    TextUtils.equals(appPkgEntity.getVersion(), oldPkgEntity.getLast()) &&
                    VersionUtils.hasNewVersion(appPkgEntity.getVersion(), oldPkgEntity.getVersion()) &&
                    oldPkgEntity.getDiff() != null) {
                PackageEntity.DiffBean diff = oldPkgEntity.getDiff();
                List<String> delFileList = diff.getDelete();
                if (delFileList != null) {
                    for (String del : delFileList) {
                        if (LogUtil.DEBUG) {
                            LogUtil.debug("kg_miniapp", "delFile: " + del);
                        }
                        // isInsideFolder rejects entries whose canonical path leaves the package
                        // directory, such as "../x"; a rejected entry counts as a failure for its
                        // step.
                        File delFile = new File(tmpCheckPkgPath, del);
                        if (!isInsideFolder(tmpCheckPkgPath, delFile) || !FileHelper.deleteFile(delFile)) {
                            delFileIsSucc = false;
                        }
                    }
                }

                List<String> updatedFileList = diff.getUpdate();
                if (updatedFileList != null) {
                    for (String updated : updatedFileList) {
                        if (LogUtil.DEBUG) {
                            LogUtil.debug("kg_miniapp", "updateFile: " + updated);
                        }
                        // Updated files are copied from the pending package over the same relative
                        // path in the tmp copy; both ends must stay inside their own directories.
                        File newFile = new File(basePkgPath, updated);
                        File existFile = new File(tmpCheckPkgPath, updated);
                        if (!isInsideFolder(basePkgPath, newFile)
                                || !isInsideFolder(tmpCheckPkgPath, existFile)
                                || !FileHelper.copyFile(newFile, existFile, true)) {
                            updateFileIsSucc = false;
                        }
                    }
                }
                // The pending package's config is copied over the current one, so the patched tmp
                // directory carries the new version's config.
                FileHelper.copyPath(oldConfigPath, appConfigPath, true);

                List<String> addFileList = diff.getAdd();
                if (addFileList != null) {
                    for (String added : addFileList) {
                        if (LogUtil.DEBUG) {
                            LogUtil.debug("kg_miniapp", "addFile: " + added);
                        }
                        // Added files follow the same rule as updated ones: copied from the
                        // pending package into tmp, with both paths checked to stay inside their
                        // directories.
                        File newFile = new File(basePkgPath, added);
                        File existFile = new File(tmpCheckPkgPath, added);
                        if (!isInsideFolder(basePkgPath, newFile)
                                || !isInsideFolder(tmpCheckPkgPath, existFile)
                                || !FileHelper.copyFile(newFile, existFile, true)) {
                            addFileIsSucc = false;
                        }
                    }
                }
            }
            // Only when all three steps succeeded and tmp is moved back to path is the pending
            // package deleted and true returned. Otherwise tmp and the pending package are both
            // deleted, leaving no package at path, so false sends the caller to a fresh download.
            if (delFileIsSucc && updateFileIsSucc && addFileIsSucc
                    && new File(tmpCheckPkgPath).renameTo(
                            new File(path))) {
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "patch update success");
                }
                FileHelper.deletePath(basePkgPath);
                return true;
            }
            if (LogUtil.DEBUG) {
                LogUtil.debug("kg_miniapp", "patch update fail");
            }
            FileHelper.deletePath(tmpCheckPkgPath);
            FileHelper.deletePath(basePkgPath);
            return false;
        }
        // 补丁更新失败，删除待更新的包
        FileHelper.deletePath(basePkgPath);
        // The current package is moved back from tmp so path is populated again; false still makes
        // loadAppRoute download a fresh copy.
        new File(tmpCheckPkgPath).renameTo(new File(path));
        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links; the separator is appended so a sibling such
     * as "/data/app2" does not match folder "/data/app", and the folder itself does not count as
     * inside it. An IOException while resolving returns false.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String folderPath = new File(folder).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath + File.separator);
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * 全量包替换
     */
    private static boolean replaceFullPackage(String path, String basePkgPath, String tmpCheckPkgPath, File tmpCheckPkgFile, boolean renameOldResult) {
        // The pending package is moved into path before renameOldResult is looked at; its outcome
        // only matters when the old package was moved aside.
        boolean renameNewResult = new File(basePkgPath).renameTo(
                new File(path));
        if (renameOldResult) {
            if (renameNewResult) {
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "checkAndUpdatePkg mv pkg success");
                }
                FileHelper.deletePath(tmpCheckPkgPath);
                FileHelper.deletePath(basePkgPath);
                return true;
            }
            else {
                // The new package could not be moved in, so whatever is at path is removed, the
                // old package is moved back from tmp and the pending package is deleted; false
                // then triggers a fresh download.
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "checkAndUpdatePkg mv pkg fail");
                }
                FileHelper.deletePath(path);
                tmpCheckPkgFile.renameTo(
                        new File(path));
                FileHelper.deletePath(basePkgPath);
            }
        }
        else {
            // The old package was never moved aside, so only the pending package is deleted and
            // false is returned.
            FileHelper.deletePath(basePkgPath);
        }
        return false;
    }

    /**
     * Foreground download: passes false, so the package unzips into the same root that
     * loadAppRoute set as the app path.
     */
    private static AppRouteEntity downloadApp(AppRouteEntity appRouteEntity, ReporterFactory.Reporter reporter) {
        return downloadAppRoute(false, appRouteEntity, reporter);
    }

    /**
     * Blocking: requests the package URL, writes the body to a tmp zip, moves it to the final zip
     * path, unzips into the root chosen by isSilenceDownload and, when all three succeed, deletes
     * both zips, saves the route and returns it. A failed step or an IOException returns null.
     */
    private static AppRouteEntity downloadAppRoute(boolean isSilenceDownload, AppRouteEntity appRouteEntity, ReporterFactory.Reporter reporter) {
        final String url = appRouteEntity.getUrl();
        if (LogUtil.DEBUG) {
            LogUtil.debug("kg_miniapp", "handleDownloadApp isSilenceDownload: " + isSilenceDownload + " url: " + url);
        }

        final String pid = appRouteEntity.getPid();

        // A separate reporter covers the package request; it is created with false only for type
        // 4.
        ReporterFactory.Reporter exReporter = ReporterFactory.create(appRouteEntity.getAppType() != 4);
        try {
            exReporter.begin("42278");
            Response<ResponseBody> response = MiniAppRepository.getInstance().queryPackageCall(url).execute();
            ResponseBody data = response.body();

            // Reported right after the request and before any file work, so later file failures do
            // not change this report.
            exReporter.report(response.isSuccessful(), "01", url, pid, NetworkErrorConverter.fromResponse(response));
            // The tmp zip path is cleared first so a leftover from an earlier attempt is not mixed
            // into this write.
            FileHelper.deletePath(MiniAppUtils.getZipTmpPath(pid));
            String rootZipPathTmp = MiniAppUtils.getZipTmpPath(pid);
            String rootZipPath = MiniAppUtils.getZipPath(pid);
            // The flag picks the root passed to getAppRootPath; foreground loads pass false,
            // matching the root loadAppRoute uses.
            String unzipPath = MiniAppUtils.getAppRootPath(isSilenceDownload, pid);

            // The && chain stops at the first failing step, so a partly written zip is never moved
            // or unzipped.
            if (NetworkErrorConverter.writeToFile(rootZipPathTmp, data)
                    && MiniAppUtils.moveTmpZip(rootZipPathTmp, rootZipPath)
                    && ZipUtils.unzip(new File(rootZipPath), unzipPath)) {
                // 保存到缓存
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "save cache: " + appRouteEntity);
                }
                FileHelper.deletePath(rootZipPathTmp);
                FileHelper.deletePath(rootZipPath);
                // The route is cached only after the unzip succeeded.
                CacheHelper.saveAppRoute(appRouteEntity);
                return appRouteEntity;
            }
        }
        catch (IOException e) {
            exReporter.report(false, "02", url, pid, NetworkErrorConverter.fromThrowable(e));
            LogUtil.printException(e);
        }
        finally {
            // finish runs on every path, including runtime exceptions, which are not caught here
            // and propagate to the caller.
            exReporter.finish();
        }
        return null;
    }

    private static void checkSilentUpdate(final AppRouteEntity appRouteEntity,
                                          final ReporterFactory.Reporter reporter) {
        // Returns at once: each case starts a subscription on the IO scheduler whose success and
        // error handlers are empty, so no result or error reaches the caller. Types other than 1,
        // 3 and 4 do nothing.
        switch (appRouteEntity.getAppType()) {
            case 1:
            case 3: {
                rx.Observable.just(appRouteEntity)
                        .map(new rx.functions.Func1<AppRouteEntity, Void>() {
                            @Override
                            public Void call(AppRouteEntity appRouteEntity) {
                                // A result held by ChildManager is used when present; otherwise
                                // queryAppInfo makes a blocking request, and a null result skips
                                // the update check.
                                QueryResultEntity queryResultEntity = ChildManager.getQueryResult();
                                if (queryResultEntity == null) {
                                    queryResultEntity = MiniAppRepository.queryAppInfo(
                                            appRouteEntity.getPid());
                                }
                                else {
                                    queryResultEntity = ChildManager.getQueryResult();
                                }
                                if (queryResultEntity != null) {
                                    silenceCheckAndUpdate(queryResultEntity,
                                            appRouteEntity, reporter);
                                }
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new rx.functions.Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {

                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                break;
            }
            case 4: {
                // The POST query carries the route's current version; subscribeOn moves the
                // request and the update step onto the IO scheduler.
                MiniAppRepository.queryMiniAppInfo(appRouteEntity)
                        .map(new rx.functions.Func1<MiniAppResultEntity, Void>() {
                            @Override
                            public Void call(MiniAppResultEntity miniAppResultEntity) {
                                silenceCheckAndUpdate(miniAppResultEntity, appRouteEntity, reporter);
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new rx.functions.Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {

                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                break;
            }
        }
    }

    private static void silenceCheckAndUpdate(QueryResultEntity queryResultEntity,
                                              AppRouteEntity appRouteEntity,
                                              ReporterFactory.Reporter reporter) {
        // 新的路由配置
        AppRouteEntity newRouteEntity = RouteEntityFactory.create(appRouteEntity.getPid(),
                appRouteEntity.getAppType(), queryResultEntity);
        // The metadata refresh runs even when no new route could be built.
        checkUpdateMiniAppInfo(appRouteEntity, queryResultEntity);

        if (newRouteEntity != null) {
            String curVersion = appRouteEntity.getVersion();
            if (LogUtil.DEBUG) {
                LogUtil.debug("kg_miniapp", String.format("silenceCheckAndUpdate old: %s, new: %s",
                        curVersion, newRouteEntity.getVersion()));
            }
            if (VersionUtils.hasNewVersion(curVersion, newRouteEntity.getVersion())) {
                AppRouteEntity updatedEntity = downloadAppRoute(true,
                        newRouteEntity, reporter);
                QueryResultEntity.DataBean data = queryResultEntity.getData();
                // A RouteChangeEvent is posted on the EventBus only when the server asks for a
                // push update and the silent download returned the route.
                if (data != null && data.isPushUpdate() && updatedEntity != null) {
                    // 推送小程序更新事件
                    EventBus.getDefault().post(new RouteChangeEvent(updatedEntity));
                }
            }
        }
    }

    private static void silenceCheckAndUpdate(MiniAppResultEntity miniAppResultEntity,
                                              AppRouteEntity appRouteEntity,
                                              ReporterFactory.Reporter reporter) {
        // Same flow as the overload above for type 4 results, except that no event is posted after
        // the download.
        AppRouteEntity newRouteEntity = RouteEntityFactory.fromMiniAppResult(appRouteEntity.getPid(),
                appRouteEntity.getAppType(), miniAppResultEntity);
        checkUpdateMiniAppInfo(appRouteEntity, miniAppResultEntity);
        if (newRouteEntity != null) {
            String curVersion = appRouteEntity.getVersion();
            if (LogUtil.DEBUG) {
                LogUtil.debug("kg_miniapp", String.format("silenceCheckAndUpdate old: %s, new: %s",
                        curVersion, newRouteEntity.getVersion()));
            }
            if (VersionUtils.hasNewVersion(curVersion, newRouteEntity.getVersion())) {
                downloadAppRoute(true, newRouteEntity, reporter);
            }
        }
    }

    private static void checkUpdateMiniAppInfo(AppRouteEntity appRouteEntity,
                                               QueryResultEntity queryResultEntity) {
        // Copies desc, name, icon, type and official from the query onto the route and saves it
        // only when at least one differs, so an unchanged result causes no cache write. Type and
        // official are compared as String.valueOf text because the route stores them as strings.
        QueryResultEntity.DataBean data = queryResultEntity.getData();
        if (data != null && data.getMiniProgram() != null) {
            QueryResultEntity.DataBean.MiniProgram miniProgram = data.getMiniProgram();
            if (miniProgram != null &&
                    (!TextUtils.equals(miniProgram.getDesc(), appRouteEntity.getDesc())
                            || !TextUtils.equals(miniProgram.getName(), appRouteEntity.getName())
                            || !TextUtils.equals(miniProgram.getIcon(), appRouteEntity.getIcon())
                            || !TextUtils.equals(String.valueOf(miniProgram.getType()), appRouteEntity.getMiniAppType())
                            || !TextUtils.equals(String.valueOf(miniProgram.getOfficial()), appRouteEntity.getMiniAppOfficial()))) {
                appRouteEntity.setDesc(miniProgram.getDesc());
                appRouteEntity.setName(miniProgram.getName());
                appRouteEntity.setIcon(miniProgram.getIcon());
                appRouteEntity.setMiniAppType(String.valueOf(miniProgram.getType()));
                appRouteEntity.setMiniAppOfficial(String.valueOf(miniProgram.getOfficial()));
                CacheHelper.saveAppRoute(appRouteEntity);
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "cache checkUpdateMiniAppInfo: " + appRouteEntity);
                }
            }
        }
    }

    private static void checkUpdateMiniAppInfo(AppRouteEntity appRouteEntity,
                                               MiniAppResultEntity miniAppResultEntity) {
        // Same comparison and save as the overload above, for the type 4 result shape.
        MiniAppResultEntity.DataBean data = miniAppResultEntity.getData();
        if (data != null && data.getMiniProgram() != null) {
            MiniAppResultEntity.DataBean.MiniProgramBean miniProgram = data.getMiniProgram();
            if (miniProgram != null &&
                    (!TextUtils.equals(miniProgram.getDesc(), appRouteEntity.getDesc())
                            || !TextUtils.equals(miniProgram.getName(), appRouteEntity.getName())
                            || !TextUtils.equals(miniProgram.getIcon(), appRouteEntity.getIcon())
                            || !TextUtils.equals(String.valueOf(miniProgram.getType()), appRouteEntity.getMiniAppType())
                            || !TextUtils.equals(String.valueOf(miniProgram.getOfficial()),
                            appRouteEntity.getMiniAppOfficial()))) {
                appRouteEntity.setDesc(miniProgram.getDesc());
                appRouteEntity.setName(miniProgram.getName());
                appRouteEntity.setIcon(miniProgram.getIcon());
                appRouteEntity.setMiniAppType(String.valueOf(miniProgram.getType()));
                appRouteEntity.setMiniAppOfficial(String.valueOf(miniProgram.getOfficial()));
                CacheHelper.saveAppRoute(appRouteEntity);
                if (LogUtil.DEBUG) {
                    LogUtil.debug("kg_miniapp", "cache checkUpdateMiniAppInfo: " + appRouteEntity);
                }
            }
        }
    }
}
