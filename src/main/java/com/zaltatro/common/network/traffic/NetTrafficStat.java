/*
 * A lazily created singleton that keeps two counters for each type index from 0 to 63: how many
 * stat reports arrived, and how many bytes of traffic were reported. Each traffic report is also
 * passed to the registered listeners, tagged with the network name last read by refresh. Nothing
 * is counted until init sets the running flag and reads the network. stop clears the flag and
 * drops the listeners, but the counters keep their totals.
 */
package com.zaltatro.common.network.traffic;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.framework.service.ipc.nettraffic.INetTrafficStatService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The support side's network traffic statistics (published as "@2:@manual:NetTrafficStat"): it
 * counts the reports of each traffic type that NetTrafficStatHelper sends, and hands each amount
 * of traffic to its listeners with the network it went over ("wifi" or another network name).
 */
public class NetTrafficStat extends INetTrafficStatService.NetTrafficStatStub {

    public interface NetTrafficListener {
        void onTraffic(String network, long trafficBytes);
    }

    /**
     * Volatile, so double-checked locking never hands another thread a partly built instance.
     */
    private static volatile NetTrafficStat instance;

    private final List<NetTrafficListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One slot per type; the report methods ignore types outside 0 to 63.
     */
    private final long[] stats = new long[64];
    private final long[] traffic = new long[64];
    /**
     * Set by refresh; null until init or refresh has run.
     */
    private volatile String network;
    private volatile boolean running;

    public static NetTrafficStat getInstance() {
        if (instance == null) {
            synchronized (NetTrafficStat.class) {
                if (instance == null) {
                    instance = new NetTrafficStat();
                }
            }
        }
        return instance;
    }

    public void init() {
        running = true;
        refresh();
    }

    /** Reads again which network the device is on. */
    public void refresh() {
        network = NetworkUtils.getNetworkState(KGCommonApplication.getContext());
    }

    public void addListener(NetTrafficListener listener) {
        // Null and a listener already in the list are both ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void reportStat(int type) {
        // Out-of-range types such as -1 or 64 are dropped silently.
        if (running && type >= 0 && type < stats.length) {
            // Locked because ++ on a long array slot is not atomic.
            synchronized (stats) {
                stats[type]++;
            }
        }
    }

    @Override
    public void reportTraffic(int type, long statNus) {
        if (!running || type < 0 || type >= traffic.length) {
            return;
        }
        synchronized (traffic) {
            traffic[type] += statNus;
        }
        // Listeners run on the reporting thread, outside the lock. The copy-on-write list lets
        // addListener or stop change it during this loop without throwing.
        for (NetTrafficListener listener : listeners) {
            // Passes this report's amount, not the running total. For example, reports of 100 and
            // then 50 bytes on type 3 give listeners 100 and 50, while getTraffic(3) returns 150.
            listener.onTraffic(network, statNus);
        }
    }

    public long getStat(int type) {
        synchronized (stats) {
            return stats[type];
        }
    }

    public long getTraffic(int type) {
        synchronized (traffic) {
            return traffic[type];
        }
    }

    public void stop() {
        running = false;
        listeners.clear();
    }
}
