/*
 * Keeps one SIM identification result per process and spreads it across processes with broadcasts.
 * The foreground process builds the result on a worker thread 500 ms after construction and again
 * 1000 ms after each SIM-state or connectivity change, then broadcasts it as an update; background
 * processes store these updates and, while they have none, ask for one with a query broadcast at
 * most every 3 seconds. SIM or connectivity events clear the cached result in every process. After
 * each rebuild the foreground resets dependent caches and sends one change broadcast per recorded
 * event.
 */
package com.zaltatro.imsi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.KGIntent;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.kingcard.ImsiIdentifyResult;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ImsiCacheManager {
    private final static String TAG = "ImsiSandBoxCacheManagerLog";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static ImsiCacheManager instance ;

    /**
     * Null means no result is known in this process yet; readers then get the shared default
     * result.
     */
    private ImsiIdentifyResult cachedResult;

    /**
     * Instruction 1 rebuilds the result and announces the pending changes, in that order, so
     * listeners of the change broadcast find the new result already synced; instruction 2 only
     * rebroadcasts the cached result.
     */
    private final SliceWorkThread handler = new SliceWorkThread(TAG) {
        @Override
        public void handleInstruction(Instruction instruction) {
            if (instruction.what == 1) {
                createImsiIdentifyResult();
                broadcastPendingChanges();
            } else if (instruction.what == 2) {
                if (KGLog.isDebug) {
                    KGLog.debug(TAG, "delaySyncCache");
                }
                syncCache();
            }
        }

    };

    /**
     * Elapsed-realtime time of the last query broadcast, used to throttle queries from background
     * processes; starts at 0.
     */
    private long lastQueryTime;

  public static  ImsiCacheManager getInstance() {
      if(instance == null){
          synchronized (ImsiCacheManager.class){
              if(instance == null) {
                  instance = new ImsiCacheManager();
              }
          }
      }
      return instance;
  }
    /**
     * SIM and connectivity actions seen since the last rebuild, guarded by this object's monitor;
     * duplicates are kept, so each event yields its own change broadcast.
     */
    private final List<String> pendingActions = new LinkedList<>();

    /**
     * The query and update actions are registered in exactly one process role each, so only the
     * foreground answers queries and only background processes accept updates.
     */
    private ImsiCacheManager() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        // Background processes receive cache updates, the foreground process answers cache queries
        if (!KGCommonApplication.isForeProcess()) {
            filter.addAction("com.zaltatro.android.action.action_sim_update_cache");
        } else {
            filter.addAction("com.zaltatro.android.action.action_sim_query_cache");
        }
        BroadcastHelper.registerReceiver(new CacheReceiver(this), filter);
        // Only the foreground process builds a result itself; others wait for an update broadcast
        // or ask with a query.
        if (KGCommonApplication.isForeProcess()) {
            handler.sendEmptyInstructionDelayed(1, 500);
        }
    }

    /**
     * Holds the manager only weakly; once it has been collected, received events are ignored
     * except for the subscriber-id cache clear.
     */
    private static class CacheReceiver extends BroadcastReceiver {
        private final WeakReference<ImsiCacheManager> managerRef;

        public CacheReceiver(ImsiCacheManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("android.intent.action.SIM_STATE_CHANGED".equals(action) || "android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                if ("android.intent.action.SIM_STATE_CHANGED".equals(action) && KGCommonApplication.isForeProcess()) {
                }
                ImsiCacheManager manager = managerRef.get();
                if (manager != null) {
                    manager.onSimStateChanged(action);
                }
                // Runs on every SIM or connectivity event, whether or not the manager is still
                // reachable.
                DeviceInfoHelper.clearSubscriberIdCache();
            } else if ("com.zaltatro.android.action.action_sim_update_cache".equals(action)) {
                ImsiCacheManager manager = managerRef.get();
                if (manager != null) {
                    // An update without a result extra is ignored, so a broadcast carrying no
                    // result never wipes an existing cache.
                    ImsiIdentifyResult cacheResult = intent.getParcelableExtra("imsi_result");
                    if (cacheResult != null) {
                        manager.setupCache(cacheResult);
                    }
                }
            } else if ("com.zaltatro.android.action.action_sim_query_cache".equals(action) && KGCommonApplication.isForeProcess()) {
                ImsiCacheManager manager = managerRef.get();
                if (manager != null) {
                    manager.scheduleSyncCache();
                }
            }
        }
    }

    /**
     * Locks the same monitor as onSimStateChanged, so actions added while the loop runs wait until
     * the list is cleared.
     */
    private void broadcastPendingChanges() {
        synchronized (this) {
            // The reset runs even when no actions are pending, as on the first build 500 ms after
            // construction.
            ImsiCacheReset.resetCaches(false);
            if (!pendingActions.isEmpty()) {
                final Iterator<String> actions = pendingActions.iterator();
                while (actions.hasNext()) {
                    String action = actions.next();
                    // Each action is sent in its own broadcast under the parameter extra; two SIM
                    // changes within one debounce window give two broadcasts with the same value.
                    KGIntent broadcastIntent = new KGIntent(new KGIntent("com.zaltatro.android.action.action_sim_cache_changed"));
                    broadcastIntent.putExtra("parameter", action);
                    BroadcastHelper.sendBroadcast(broadcastIntent);
                }
                if (KGLog.isDebug) {
                    KGLog.debug(TAG, "action:" + pendingActions);
                }
                pendingActions.clear();
            }
        }
    }

    private ImsiIdentifyResult defaultResult;

    /**
     * Lazily creates one empty result that is reused for every caller while no real result exists;
     * both callers hold the monitor.
     */
    private ImsiIdentifyResult getDefaultResult() {
        if (defaultResult == null) {
            defaultResult = new ImsiIdentifyResult();
        }
        return defaultResult;
    }

    /**
     * Never returns null: without a cache it returns the shared default result.
     */
    public synchronized ImsiIdentifyResult getImsiIdentifyResult() {
        ImsiIdentifyResult result = cachedResult;
        if (result == null) {
            // Example: with the last query at 10000 ms and now 12000 ms the gap is 2000, not over
            // 3000, so no query is sent and the default result is returned.
            if (!KGCommonApplication.isForeProcess() && (Math.abs(SystemClock.elapsedRealtime() - lastQueryTime) > 3000)) {
                if (KGLog.isDebug)
                    KGLog.debug(TAG, "getImsiIdentifyResult start query");
                lastQueryTime = SystemClock.elapsedRealtime();
                KGIntent intent = new KGIntent("com.zaltatro.android.action.action_sim_query_cache");
                BroadcastHelper.sendBroadcast(intent);
            }
            result = getDefaultResult();
        }
        if (KGLog.isDebug)
            KGLog.info("ImsiSandBoxCacheManagerLg", "getImsiIdentifyResult name:" + KGCommonApplication.processName + ",cache result:" + result);
        return result;
    }

    /**
     * Runs on the worker thread for instruction 1, and may be called directly; it always ends by
     * caching and broadcasting the result.
     */
    public synchronized void createImsiIdentifyResult() {
        ImsiIdentifyResult result = ImsiIdentifyUtils.buildIdentifyResult(KGCommonApplication.getContext());
        // buildIdentifyResult returns null only when reading the slots threw, so this fallback
        // fills only the first slot.
        if (result == null) {
            if (ImsiIdentifyUtils.hasPhoneStatePermission()) {
                if (KGLog.isDebug)
                    KGLog.debug(TAG, "createImsiIdentifyResult downgrade hasReadPhoneStatePermission");
                String imsi1 = DeviceInfoHelper.getSubscriberId();
                String imsi2 = "";
                try {
                    TelephonyManager manager = (TelephonyManager) KGCommonApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if (manager != null) {
                        // The data state is stored as the decimal text of the int from
                        // getDataState; if the call throws, it stays an empty string.
                        imsi2 = manager.getDataState() + "";
                    }
                } catch (Throwable e) {
                    if (KGLog.isDebug)
                        KGLog.debug(TAG, "createImsiIdentifyResult downgrade e:" + Log.getStackTraceString(e));
                }
                result = new ImsiIdentifyResult();
                result.firstImsi = imsi1;
                result.firstDataState = imsi2;
            } else {
                if (KGLog.isDebug)
                    KGLog.debug(TAG, "createImsiIdentifyResult downgrade return null");
                // Without phone-state permission the shared default result is cached and broadcast
                // like a real one.
                result = getDefaultResult();
            }
        }
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "createImsiIdentifyResult result:" + result);
        }
        cachedResult = result;
        syncCache();
    }

    /**
     * Called in every process, so all of them drop their stale result; only the foreground records
     * the action and schedules a rebuild.
     */
    private synchronized void onSimStateChanged(String action) {
        cachedResult = null;
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "reset action:" + action + ",name:" + KGCommonApplication.processName);
        }

        if (KGCommonApplication.isForeProcess()) {
            pendingActions.add(action);
            // Removing the queued instruction first restarts the 1000 ms delay, so a burst of
            // events leads to one rebuild after the last.
            handler.removeInstructions(1);
            handler.sendEmptyInstructionDelayed(1, 1000);
        }
    }

    /**
     * Restarts a 1000 ms delay for instruction 2, collapsing queries that arrive close together.
     */
    private void scheduleSyncCache() {
        handler.removeInstructions(2);
        handler.sendEmptyInstructionDelayed(2, 1000);
    }

    /**
     * Sends nothing while the cache is empty, so queries that arrive before the first build go
     * unanswered.
     */
    private synchronized void syncCache() {
        if (KGLog.isDebug)
            KGLog.debug(TAG, "syncCache");
        if (cachedResult != null) {
            KGIntent intent = new KGIntent("com.zaltatro.android.action.action_sim_update_cache");
            intent.putExtra("imsi_result", cachedResult);
            BroadcastHelper.sendBroadcast(intent);
        }
        // Drops any queued sync, since the broadcast just sent already carries the current result.
        handler.removeInstructions(2);
    }

    /**
     * Runs only in background processes, on receipt of an update broadcast; the result replaces
     * any cached one.
     */
    private synchronized void setupCache(ImsiIdentifyResult result) {
        cachedResult = result;
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "setupCache result:" + result + ",name:" + KGCommonApplication.processName);
        }
    }
}
