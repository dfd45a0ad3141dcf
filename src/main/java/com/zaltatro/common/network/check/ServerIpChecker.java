/*
 * Probes the server on a new background thread for each check and keeps the outcome in a volatile
 * flag that any thread can read. The flag starts true, so isReachable reports reachable until some
 * probe has finished; each finished probe then overwrites it.
 */
package com.zaltatro.common.network.check;

import com.zaltatro.common.network.ApiUrls;

import java.net.HttpURLConnection;
import java.net.URL;

/** Checks, in the background, that the app's server answers on the current network (netType). */
public class ServerIpChecker {
    static final String URL_CHECK = "https://config.musicapp.example/v1/ping";
    private static final ServerIpChecker INSTANCE = new ServerIpChecker();
    private volatile boolean reachable = true;

    public static ServerIpChecker getInstance() {
        return INSTANCE;
    }

    public boolean isReachable() {
        return reachable;
    }

    public void check(boolean force, int netType) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                // The check url goes through ApiUrls.toServer before the connection opens.
                connection = (HttpURLConnection) new URL(ApiUrls.toServer(URL_CHECK)).openConnection();
                connection.setConnectTimeout(5000);
                // Any HTTP status counts as reachable, even an error code. A reply that isn't
                // valid HTTP gives -1, which counts as unreachable.
                reachable = connection.getResponseCode() > 0;
            } catch (Exception e) {
                // A timeout, a lookup failure or an I/O error marks the server unreachable.
                reachable = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "server-check").start();
    }
}
