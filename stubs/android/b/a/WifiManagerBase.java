/*
 * Stand-in for a hidden-API helper of the maker's (no registry serves it): a WifiManager that
 * subclasses build on the system's Wi-Fi service.
 */
package android.b.a;

import android.content.Context;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.ServiceManager;

public class WifiManagerBase extends WifiManager {

    /** Without a looper given, the main looper delivers the manager's callbacks. */
    public WifiManagerBase(Context context, Object service) {
        this(context, service, Looper.getMainLooper());
    }

    public WifiManagerBase(Context context, Object service, Looper looper) {
        super(context, (IWifiManager) service, looper);
    }

    /** @return the system's Wi-Fi service, or null where there is none */
    public static Object pickWifiManagerService() {
        return IWifiManager.Stub.asInterface(ServiceManager.getService(Context.WIFI_SERVICE));
    }
}
