package com.zaltatro.framework.service.ipc.core;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zaltatro.framework.service.ipc.pctransfer.PcTransferControlServiceImpl;
import com.zaltatro.framework.service.ipc.scan.SongScanner;
import com.zaltatro.framework.service.ipc.sdcard.SDCardManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the services that the two sides (fore and support) publish, by key. A key reads
 * "@process:@how:Name": process 1 is the fore side, 2 the support side; "@manual" services are
 * registered by their server at start, "@jit" ones are made by a factory on first use. A caller
 * may wait for a service (runWhenReady, registerConnectCallback) or for the link between the sides
 * (execute, addCallback), which RemoteConnector reports.
 */
public final class ServiceLocator {

    /** Makes a "@jit" service on first request. */
    public interface Factory {
        Object create();
    }

    private static final Map<String, Object> services = new HashMap<>();
    private static final Map<String, Factory> factories = new HashMap<>();
    /** The "@jit" services the sides offer, made on first request. */
    private static final Map<String, Factory> jitServices = new HashMap<>();

    static {
        jitServices.put("@2:@jit:SDCard", SDCardManager::new);
        jitServices.put("@2:@jit:SongScanner", SongScanner::new);
        jitServices.put("@2:@jit:PcTransfer", PcTransferControlServiceImpl::new);
    }
    private static final Map<String, List<Runnable>> pending = new HashMap<>();
    private static final Map<String, List<Runnable>> connectCallbacks = new HashMap<>();
    private static final List<Runnable> readyTasks = new ArrayList<>();
    private static final List<Runnable> callbacks = new ArrayList<>();
    private static final boolean[] sideStarted = new boolean[3];
    private static Handler mainHandler;

    private ServiceLocator() {
    }

    public static void register(String key, Object service) {
        List<Runnable> waiting;
        List<Runnable> connect;
        synchronized (services) {
            services.put(key, service);
            waiting = pending.remove(key);
            List<Runnable> list = connectCallbacks.get(key);
            connect = list == null ? null : new ArrayList<>(list);
        }
        runAll(waiting);
        runAll(connect);
    }

    public static void registerFactory(String key, Factory factory) {
        synchronized (services) {
            factories.put(key, factory);
        }
    }

    /** Removes a runnable still waiting in runWhenReady for the key. */
    public static void unregister(String key, Runnable runnable) {
        synchronized (services) {
            List<Runnable> list = pending.get(key);
            if (list != null) {
                list.remove(runnable);
            }
        }
    }

    /** Drops every service and waiting task; RemoteConnector.stop calls it. */
    static void clear() {
        synchronized (services) {
            services.clear();
            factories.clear();
            pending.clear();
            readyTasks.clear();
            sideStarted[1] = false;
            sideStarted[2] = false;
        }
    }

    public static Object get(String key) {
        Factory factory;
        synchronized (services) {
            Object service = services.get(key);
            if (service != null || !isSideStarted(key)) {
                return service;
            }
            factory = factories.containsKey(key) ? factories.get(key) : jitServices.get(key);
        }
        if (factory == null) {
            return null;
        }
        Object made = factory.create();
        synchronized (services) {
            Object existing = services.get(key);
            if (existing != null) {
                return existing;
            }
            services.put(key, made);
        }
        register(key, made);
        return made;
    }

    /**
     * The binder of a service, or null while it is not published (its side not started, or never
     * registered).
     */
    public static IBinder getBinder(String key) {
        Object service = get(key);
        if (service instanceof IBinder) {
            return (IBinder) service;
        }
        if (service instanceof IInterface) {
            return ((IInterface) service).asBinder();
        }
        return null;
    }

    public static boolean isServiceReady(String key) {
        synchronized (services) {
            return services.containsKey(key);
        }
    }

    public static void runWhenReady(String key, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        synchronized (services) {
            if (!services.containsKey(key)) {
                List<Runnable> list = pending.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(key, list);
                }
                list.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    /** The runnable runs each time the service is (re)registered, and now if it already is. */
    public static void registerConnectCallback(String key, Runnable runnable) {
        boolean ready;
        synchronized (services) {
            List<Runnable> list = connectCallbacks.get(key);
            if (list == null) {
                list = new ArrayList<>();
                connectCallbacks.put(key, list);
            }
            list.add(runnable);
            ready = services.containsKey(key);
        }
        if (ready) {
            runnable.run();
        }
    }

    public static void unregisterConnectCallback(String key, Runnable runnable) {
        synchronized (services) {
            List<Runnable> list = connectCallbacks.get(key);
            if (list != null) {
                list.remove(runnable);
            }
        }
    }

    /** Whether the fore side is linked to a running support side. */
    public static boolean isReady() {
        return RemoteConnector.getInstance().isConnected();
    }

    /** Runs the task once the sides are linked, at once if they already are. */
    public static void execute(Runnable runnable) {
        synchronized (services) {
            if (!isReady()) {
                readyTasks.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    /** The runnable runs on the main thread each time the sides are linked again. */
    public static void addCallback(Runnable runnable) {
        synchronized (services) {
            callbacks.add(runnable);
        }
    }

    public static void removeCallback(Runnable runnable) {
        synchronized (services) {
            callbacks.remove(runnable);
        }
    }

    /** Runs the task on the main thread once the key's side has started. */
    public static void post(String key, final Runnable runnable) {
        if (isSideStarted(key)) {
            handler().post(runnable);
            return;
        }
        synchronized (services) {
            List<Runnable> list = pending.get(sideKey(key));
            if (list == null) {
                list = new ArrayList<>();
                pending.put(sideKey(key), list);
            }
            list.add(runnable);
        }
    }

    /** Called by RemoteConnector when a side starts in this process. */
    static void onSideStarted(int process) {
        List<Runnable> waiting;
        synchronized (services) {
            sideStarted[process] = true;
            waiting = pending.remove("@" + process);
        }
        if (waiting != null) {
            for (Runnable runnable : waiting) {
                handler().post(runnable);
            }
        }
    }

    /** Called by RemoteConnector once the sides are linked. */
    static void onConnected() {
        List<Runnable> tasks;
        final List<Runnable> again;
        synchronized (services) {
            tasks = new ArrayList<>(readyTasks);
            readyTasks.clear();
            again = new ArrayList<>(callbacks);
        }
        runAll(tasks);
        for (Runnable runnable : again) {
            handler().post(runnable);
        }
    }

    private static boolean isSideStarted(String key) {
        int process = processOf(key);
        synchronized (services) {
            return process > 0 && sideStarted[process];
        }
    }

    private static String sideKey(String key) {
        return "@" + processOf(key);
    }

    static int processOf(String key) {
        if (key != null && key.startsWith("@1:")) {
            return 1;
        }
        if (key != null && key.startsWith("@2:")) {
            return 2;
        }
        return 0;
    }

    private static void runAll(List<Runnable> list) {
        if (list != null) {
            for (Runnable runnable : list) {
                runnable.run();
            }
        }
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
