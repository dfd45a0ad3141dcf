package com.zaltatro.common.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.FileInputStream;

/**
 * The app's common base: not an android.app.Application itself but driven by one (it is handed
 * the Application and its lifecycle). It knows the process it runs in and holds the app context.
 */
public class KGCommonApplication {
    /** Name of the process this instance runs in. */
    public static String processName;
    protected static StartupTracer sTimeMonitor = new StartupTracer(100);

    private static Application sApplication;
    private static Context sContext;
    private static KGCommonApplication sInstance;
    private static volatile boolean sHasBasicPermission;
    private static Thread sMainThread;

    protected int gitVersion;
    private final Application mApplication;
    private final int mFlags;
    private final boolean mVerifyFlag;
    private final long mStartElapsedTime;
    private final long mStartMillisTime;
    private final Intent mResultIntent;

    public KGCommonApplication(Application application, int flags, boolean verifyFlag, long startElapsedTime,
                               long startMillisTime, Intent resultIntent) {
        mApplication = application;
        mFlags = flags;
        mVerifyFlag = verifyFlag;
        mStartElapsedTime = startElapsedTime;
        mStartMillisTime = startMillisTime;
        mResultIntent = resultIntent;
        sApplication = application;
        sInstance = this;
    }

    public void onBaseContextAttached(Context context) {
        sContext = mApplication != null ? mApplication : context;
        sMainThread = Looper.getMainLooper().getThread();
        processName = readProcessName(sContext);
    }

    public void onCreate() {
        if (sContext == null) {
            onBaseContextAttached(mApplication);
        }
    }

    public void onLowMemory() {
    }

    /** Called once, when the basic permissions step is first passed. */
    protected void onPermissionGranted() {
    }

    public Application getApplication() {
        return mApplication;
    }

    /** The app's own processes (the main one and its ":name" ones). */
    public boolean isKugouProcess() {
        String pkg = getAppPackageName();
        return processName == null || pkg == null || processName.equals(pkg) || processName.startsWith(pkg + ":");
    }

    /** The code is in one dex here, loaded with the app. */
    public boolean isDexLoaded() {
        return true;
    }

    /** The build's git version that the app sets in its constructor, 0 before the app is made. */
    public static int getGitVersion() {
        return sInstance == null ? 0 : sInstance.gitVersion;
    }

    public static Context getContext() {
        return sContext != null ? sContext : sApplication;
    }

    public static Application getAttachApplication() {
        return sApplication;
    }

    public static Thread getMainThread() {
        return sMainThread != null ? sMainThread : Looper.getMainLooper().getThread();
    }

    public static String getAppPackageName() {
        Context c = getContext();
        return c == null ? null : c.getPackageName();
    }

    /** The UI process: the one named after the package. */
    public static boolean isForeProcess() {
        String pkg = getAppPackageName();
        return processName == null || TextUtils.equals(processName, pkg);
    }

    /** The support process (playback, downloads, push). */
    public static boolean isSupportProcess() {
        return isProcess(":support");
    }

    public static boolean isMsgProcess() {
        return isProcess(":message");
    }

    public static boolean isKmaProcess() {
        return isProcess(":kma");
    }

    private static boolean isProcess(String suffix) {
        String pkg = getAppPackageName();
        return processName != null && pkg != null && processName.equals(pkg + suffix);
    }

    public static boolean hasBasicPermission() {
        return sHasBasicPermission;
    }

    /** Marks the basic permission step as passed; the first time, the application's hook runs. */
    public static void setHasBasicPermission(boolean has) {
        boolean was = sHasBasicPermission;
        sHasBasicPermission = has;
        if (has && !was && sInstance != null) {
            sInstance.onPermissionGranted();
        }
    }

    public static void showMsg(final String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /** A short message with an icon (such as the done tick) before its text. */
    public static void showMsg(final String msg, final int iconRes) {
        final Context c = getContext();
        if (c == null || TextUtils.isEmpty(msg)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                android.widget.TextView text = new android.widget.TextView(c);
                text.setText(msg);
                text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                Toast toast = new Toast(c);
                toast.setView(text);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showLongMsg(final String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        final Context c = getContext();
        if (c == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(c, msg, duration).show();
                }
            });
        }
    }

    /** Ends this process. */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }

    private static String readProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            String name = new String(buf, 0, end).trim();
            if (!TextUtils.isEmpty(name) && name.contains(".")) {
                return name;
            }
        } catch (Exception ignored) {
        }
        return context == null ? null : context.getPackageName();
    }
}
