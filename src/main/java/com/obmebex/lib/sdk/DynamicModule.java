/*
 * Manages one downloadable module per appId: it fetches the module's info, downloads and extracts
 * its zip, selects its class loader and launches it through reflection. Callers go through init,
 * then install, then load or launch. install and download read moduleInfo, so init must have
 * succeeded first. Module info and class loaders sit in static maps keyed by appId, so every
 * instance for the same appId shares them. Lifecycle calls and the permission getters work only
 * after launch has filled the reflected launcher fields.
 */
package com.obmebex.lib.sdk;

import android.app.Activity;
import android.os.Environment;

import com.obmebex.lib.sdk.install.DownloadManager;
import com.obmebex.lib.sdk.install.UnzipManager;
import com.obmebex.lib.sdk.module.YangYangModuleCallback;
import com.obmebex.lib.sdk.module.YangYangModuleInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class DynamicModule {

    /**
     * Kept false, so isUpToDate always compares checksums; if it were true, any existing app.apk
     * would count as current.
     */
    private static final boolean IS_APP_CHECKSUM_DISABLED = false;
    /**
     * Process-wide cache with one class loader per appId, reused across launches so a module's
     * loader is built once.
     */
    private static Map<String, DynamicClassLoader> moduleClassLoaders = new HashMap<String, DynamicClassLoader>();
    /**
     * Only successful info lookups are stored here, so a failed lookup is retried by the next
     * init.
     */
    private static Map<String, YangYangModuleInfo> moduleInfos = new HashMap<String, YangYangModuleInfo>();

    private DefaultYangYangAPI api;
    private Activity activity;
    private String appId;
    private YangYangModuleInfo moduleInfo;
    // module classes are accessed through reflection only
    private Class<?> applicationClass;
    private Object application;
    private Class<?> applicationListenerClass;
    private Object applicationListener;
    private Class<?> androidLauncherClass;
    private Object androidLauncher;
    private Class<?> permissionCallbackClass;

    DynamicModule(YangYangAPI api, Activity activity, String appId) {
        // The cast needs the DefaultYangYangAPI implementation; any other YangYangAPI subclass
        // throws ClassCastException here.
        this.api = (DefaultYangYangAPI) api;
        this.activity = activity;
        this.appId = appId;
        // Starts from cached info, if any, so a second instance for the same appId skips the
        // lookup.
        moduleInfo = moduleInfos.get(appId);
    }

    /**
     * On the cached path the callback runs synchronously and must be non-null; the lookup path
     * accepts a null callback.
     */
    void init(final InitCallback callback) {
        if (moduleInfo != null) {
            callback.onSuccess(moduleInfo);
        } else {
            if (api.getEventListener() != null) {
                api.getEventListener().onEvent(1001, appId);
            }

            api.getModuleInfo(appId, new YangYangModuleCallback() {
                @Override
                public void onModuleCallback(YangYangModuleInfo moduleInfo) {
                    // A statusCode of 0 is the only value taken as success; any other value turns
                    // errorMessage into the failure exception.
                    if (moduleInfo.statusCode == 0) {
                        // Stored on this instance and in the shared cache before the callbacks
                        // run, so a callback can call install straight away.
                        DynamicModule.this.moduleInfo = moduleInfo;
                        moduleInfos.put(appId, moduleInfo);
                        if (api.getEventListener() != null) {
                            api.getEventListener().onEvent(1002, appId);
                        }
                        if (callback != null) {
                            callback.onSuccess(moduleInfo);
                        }
                    } else {
                        Exception exception = new RuntimeException(moduleInfo.errorMessage);
                        if (api.getEventListener() != null) {
                            api.getEventListener().onEvent(1003, appId, exception);
                        }
                        if (callback != null) {
                            callback.onFailure(exception);
                        }
                    }
                }
            });
        }
    }

    /**
     * Re-enters itself after each step until it reaches success or a failure. With nothing on
     * disk, the first call downloads the zip. The next call finds the zip and unzips it, and the
     * call after that finds app.apk and reports success if its checksum matches.
     */
    void install(final InstallCallback callback) {
        // Needs both the apk and a matching checksum; a stale apk falls through to re-extracting
        // the zip if present, or else to downloading.
        if (isInstalled() && isUpToDate()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (isDownloaded()) {
            unzip(new UnzipManager.UnzipCallback() {
                @Override
                public void onProgress(int percent) {
                    if (callback != null) {
                        callback.onProgress(InstallCallback.UNZIP, percent);
                    }
                }

                @Override
                public void onSuccess() {
                    // Re-checks instead of reporting success directly, so the freshly extracted
                    // apk's checksum is verified.
                    install(callback);
                }

                @Override
                public void onFailure(Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
        } else {
            download(new DownloadManager.DownloadCallback() {
                @Override
                public void onProgress(int state, int percent) {
                    if (callback != null) {
                        // Download state 1 is reported as PENDING and every other state as
                        // DOWNLOAD.
                        if (state == 1) {
                            callback.onProgress(InstallCallback.PENDING, percent);
                        } else {
                            callback.onProgress(InstallCallback.DOWNLOAD, percent);
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    // The zip now exists, so this call takes the unzip branch.
                    install(callback);
                }

                @Override
                public void onFailure(Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
        }
    }

    private void download(DownloadManager.DownloadCallback callback) {
        // The URL joins moduleUrl, appId and module.zip with slashes; the same string is the key
        // for finding a running task.
        final String url = api.getModuleUrl() + "/" + appId + "/module.zip";
        DownloadManager.DownloadTask downloadingTask = DownloadManager.getsInstance().getDownloadingTask(url);
        // A task already running for this URL is reused, so repeated installs share one download;
        // a task in status 4 is cancelled and a fresh one is started.
        if (downloadingTask != null && downloadingTask.getStatus() == 4) {
            downloadingTask.cancel();
            downloadingTask = null;
        }
        if (downloadingTask == null) {
            if (api.getEventListener() != null) {
                api.getEventListener().onEvent(1201, appId);
            }
            File moduleZip = getModuleZip();
            String appName = moduleInfo.appName;
            // The zip is saved under getDownloadDir as appId.zip, which is the file isDownloaded
            // and unzip look for.
            downloadingTask = DownloadManager.getsInstance().download(activity, url, moduleZip, appName);
        }
        // Wraps the caller's callback so that each progress, success and failure event reaches the
        // event listener first.
        downloadingTask.setCallback(new DownloadManager.DownloadCallback() {
            @Override
            public void onProgress(int state, int percent) {
                if (api.getEventListener() != null) {
                    api.getEventListener().onEvent(1202, appId, percent);
                }
                if (callback != null) {
                    callback.onProgress(state, percent);
                }
            }

            @Override
            public void onSuccess() {
                if (api.getEventListener() != null) {
                    api.getEventListener().onEvent(1203, appId);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (api.getEventListener() != null) {
                    api.getEventListener().onEvent(1204, appId, e);
                }
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    private void unzip(UnzipManager.UnzipCallback callback) {
        File moduleZip = getModuleZip();
        // An extraction already running for this zip is reused rather than starting a second one
        // into the same directory.
        UnzipManager.UnzipTask unzippingTask = UnzipManager.getsInstance().getUnzippingTask(moduleZip);
        if (unzippingTask == null) {
            if (api.getEventListener() != null) {
                api.getEventListener().onEvent(1301, appId);
            }
            File moduleDir = getModuleDir();
            // Extracts into filesDir/appId, the directory where isInstalled and isUpToDate look
            // for app.apk.
            unzippingTask = UnzipManager.getsInstance().unzip(moduleZip, moduleDir);
        }
        unzippingTask.setCallback(new UnzipManager.UnzipCallback() {
            @Override
            public void onProgress(int percent) {
                if (api.getEventListener() != null) {
                    api.getEventListener().onEvent(1302, appId, percent);
                }
                if (callback != null) {
                    callback.onProgress(percent);
                }
            }

            @Override
            public void onSuccess() {
                if (api.getEventListener() != null) {
                    api.getEventListener().onEvent(1303, appId);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (api.getEventListener() != null) {
                    api.getEventListener().onEvent(1304, appId, e);
                }
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Selects this module's class loader on a background thread; the callback then runs on that
     * same thread, not on the UI thread.
     */
    void load(final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadDynamicClassLoader();
                if (callback != null) {
                    callback.run();
                }
            }
        }).start();
    }

    /**
     * Selects the class loader off the UI thread, then builds the launcher by reflection on the UI
     * thread. The outcome reaches callers only as listener events. If the activity is finishing,
     * nothing is built and neither the success event nor the failure event fires.
     */
    void launch(final String userId) {
        if (api.getEventListener() != null) {
            api.getEventListener().onEvent(1101, appId);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadDynamicClassLoader();
                // The map always carries module_id; account_id is added only for a non-empty
                // userId.
                final Map<String, String> launchParameters = new HashMap<String, String>();
                launchParameters.put("module_id", appId);
                // userId 不一定会有
                if (userId != null && userId.length() > 0) {
                    launchParameters.put("account_id", userId);
                }
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // use class loader to create module launcher
                                androidLauncherClass = DynamicClassLoader.getInstance().loadClass(getAndroidLauncherClassName());
                                // Takes the first public constructor and passes the activity, the
                                // value 2 and the parameter map, so the launcher's constructor
                                // must accept those arguments.
                                Constructor<?> constructor = androidLauncherClass.getConstructors()[0];
                                androidLauncher = constructor.newInstance(activity, 2, launchParameters);

                                // resolve module launcher listener
                                applicationListenerClass = DynamicClassLoader.getInstance().loadClass(getApplicationListenerClassName());
                                // The fields are filled in one by one, so if a later step throws,
                                // the earlier fields stay set. pause, resume and dispose start
                                // acting as soon as applicationListener is non-null.
                                Method getApplicationListenerMethod = androidLauncherClass.getMethod("getApplicationListener");
                                applicationListener = getApplicationListenerMethod.invoke(androidLauncher);

                                // resolve module launcher gdx application
                                applicationClass = DynamicClassLoader.getInstance().loadClass(getApplicationClassName());
                                // The object returned by getAndroidApplication becomes the target
                                // for getRequestPermissions and getRequestPermissionCallback.
                                Method getApplicationMethod = androidLauncherClass.getMethod("getAndroidApplication");
                                application = getApplicationMethod.invoke(androidLauncher);

                                // resolve module launcher permission callback class
                                permissionCallbackClass = DynamicClassLoader.getInstance().loadClass(getPermissionCallbackClassName());

                                // manually trigger resume lifecycle to launch splash
                                Method resumeMethod = applicationListenerClass.getMethod("resume");
                                resumeMethod.invoke(applicationListener);
                                Method launchSplashMethod = androidLauncherClass.getMethod("launchSplash");
                                launchSplashMethod.invoke(androidLauncher);

                                if (api.getEventListener() != null) {
                                    api.getEventListener().onEvent(1102, appId);
                                }
                            } catch (Exception e) {
                                // Catches every reflection failure, including a missing class or
                                // method; an exception thrown inside the module arrives wrapped in
                                // InvocationTargetException.
                                e.printStackTrace();
                                if (api.getEventListener() != null) {
                                    api.getEventListener().onEvent(1103, appId);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * pause, resume and dispose do nothing until launch has set applicationListener, and a
     * reflection failure is only printed.
     */
    void pause() {
        if (applicationListener != null) {
            try {
                Method pauseMethod = applicationListenerClass.getMethod("pause");
                pauseMethod.invoke(applicationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void resume() {
        if (applicationListener != null) {
            try {
                Method resumeMethod = applicationListenerClass.getMethod("resume");
                resumeMethod.invoke(applicationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void dispose() {
        if (applicationListener != null) {
            try {
                Method disposeMethod = applicationListenerClass.getMethod("dispose");
                disposeMethod.invoke(applicationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private File getDownloadDir() {
        // The zip goes under external storage in a folder named after the package, while the
        // extracted module lives in internal storage.
        return new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
    }

    private File getInstallDir() {
        return activity.getFilesDir();
    }

    private File getModuleDir() {
        return new File(getInstallDir(), appId);
    }

    private File getModuleZip() {
        return new File(getDownloadDir(), appId + ".zip");
    }

    private File getModuleApp() {
        // The path that isInstalled checks and isUpToDate hashes: filesDir/appId/app.apk, inside
        // the directory that unzip writes to.
        return new File(getInstallDir(), appId + "/app.apk");
    }

    private boolean isDownloaded() {
        return getModuleZip().exists();
    }

    private boolean isInstalled() {
        return getModuleApp().exists();
    }

    private boolean isUpToDate() {
        if (IS_APP_CHECKSUM_DISABLED) {
            return true;
        }
        // getChecksum returns null for a missing file, which counts as out of date. Otherwise the
        // upper-case MD5 hex must equal appChecksum exactly, and the comparison is case-sensitive.
        String moduleChecksum = DynamicModuleUtil.getChecksum(getModuleApp());
        if (moduleChecksum != null && moduleChecksum.equals(moduleInfo.appChecksum)) {
            return true;
        }
        return false;
    }

    /**
     * Works only after launch has set applicationClass and application; before that, the null
     * class throws inside the try and the method returns null.
     */
    String[] getRequestPermissions() {
        try {
            Method getRequestPermissionsMethod = applicationClass.getMethod("getRequestPermissions");
            return (String[]) getRequestPermissionsMethod.invoke(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like getRequestPermissions, this returns null until launch has resolved applicationClass and
     * application.
     */
    Object getRequestPermissionCallback() {
        try {
            Method getRequestPermissionCallbackMethod = applicationClass.getMethod("getRequestPermissionCallback");
            return getRequestPermissionCallbackMethod.invoke(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    Object getApplication() {
        return application;
    }

    Class<?> getPermissionCallbackClass() {
        return permissionCallbackClass;
    }

    private void loadDynamicClassLoader() {
        // Creates the loader once per appId, then marks it as the shared current instance that
        // launch reads back.
        DynamicClassLoader classLoader = moduleClassLoaders.get(appId);
        if (classLoader == null) {
            classLoader = new DynamicClassLoader(activity, appId);
            moduleClassLoaders.put(appId, classLoader);
        }
        DynamicClassLoader.setInstance(classLoader);
    }

    private String getAndroidLauncherClassName() {
        // Needs an appId with at least four dot-separated parts, and fewer parts throw
        // ArrayIndexOutOfBoundsException. For appId com.demo.puzzle.game, parts 2 and 3 give
        // PuzzleGame, so the class is com.demo.puzzle.game.PuzzleGameAndroidLauncher.
        String[] sub = appId.split("\\.");
        String prefix = DynamicModuleUtil.capitalize(sub[2]) + DynamicModuleUtil.capitalize(sub[3]);
        return appId + "." + prefix + "AndroidLauncher";
    }

    private String getApplicationClassName() {
        // This name and the two below are fixed, so every module must bundle classes at exactly
        // these names for launch to resolve them.
        return "com.badlogic.gdx.backends.android.GdxAndroidApplication";
    }

    private String getApplicationListenerClassName() {
        return "com.badlogic.gdx.ApplicationListener";
    }

    private String getPermissionCallbackClassName() {
        return "com.obmebex.gdx.plugin.IContextPlugin$PermissionCallback";
    }

    /**
     * The state passed to onProgress is PENDING or DOWNLOAD while downloading and UNZIP while
     * extracting; percent is passed through unchanged from the underlying task.
     */
    public interface InstallCallback {
        int PENDING = 0;
        int DOWNLOAD = 1;
        int UNZIP = 2;

        void onProgress(int state, int percent);
        void onSuccess();
        void onFailure(Exception e);
    }

    public interface InitCallback {
        void onSuccess(YangYangModuleInfo moduleInfo);
        void onFailure(Exception e);
    }
}
