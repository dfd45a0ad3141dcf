/*
 * Replaces, by reflection, the platform's system-service fetchers for telephony, location and
 * Wi-Fi so that those managers are created as subclasses that consult HackHub. inject reads the
 * static fetcher map, choosing between two platform layouts, and swaps each listed entry for a
 * wrapper that keeps the original fetcher. When the platform later asks a wrapper to create the
 * service, the shared FetcherImpl builds the matching subclass. The telephony and Wi-Fi subclasses
 * return a HackHub reply when it is marked handled and otherwise delegate, while the location
 * subclass only reports each call to HackHub and still delegates.
 */
package com.zaltatro.framework.hack;

import android.a.LocationManagerBase;
import android.annotation.SuppressLint;
import android.app.CachedServiceFetcherKGImpl;
import android.app.PendingIntent;
import android.app.ServiceFetcherKGImpl;
import android.b.a.WifiManagerBase;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManagerKGStub;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ServiceFetcherHacker {

    private static final String TAG = "Hack.SFetcher";

    /**
     * Each name here needs a matching branch in FetcherImpl.createServiceObject; an unknown name
     * reaches the "Should not arrive here." exception.
     */
    private static final String[] ServiceNames = new String[]{
            Context.TELEPHONY_SERVICE,
            Context.LOCATION_SERVICE,
            Context.WIFI_SERVICE,
    };

    /**
     * Does nothing below API 21. Failures are caught and logged, so the method never throws, and
     * only lookups resolved through the map after the swap can reach the wrappers.
     */
    public static void inject(Context hostContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        log("inject [ServiceFetcherHacker] start.");
        Map<String, Object> oFetchers = null;
        int sdkmode = -1;
        // sdkmode records which map was found: 1 for
        // SystemServiceRegistry.SYSTEM_SERVICE_FETCHERS, 2 for the ContextImpl.SYSTEM_SERVICE_MAP
        // fallback; it picks the wrapper class below.
        try {
            Class<?> aSRClass = Class.forName("android.app.SystemServiceRegistry");
            Field fFetchers = aSRClass.getDeclaredField("SYSTEM_SERVICE_FETCHERS");
            fFetchers.setAccessible(true);
            oFetchers = (Map<String, Object>) fFetchers.get(null);
            sdkmode = 1;
        } catch (Throwable ignore0) {
            ignore0.printStackTrace();
            try {
                Class<?> aLoader = Class.forName("android.app.ContextImpl");
                Field fFetchers = aLoader.getDeclaredField("SYSTEM_SERVICE_MAP");
                fFetchers.setAccessible(true);
                oFetchers = (Map<String, Object>) fFetchers.get(null);
                sdkmode = 2;
            } catch (Throwable ignore1) {
                ignore1.printStackTrace();
                oFetchers = null;
            }
        }

        // With neither field readable the fetchers are left untouched.
        if (oFetchers == null || sdkmode < 0) {
            log("inject [ServiceFetcherHacker] failed.");
            return;
        }

        // A Throwable stops the loop, but names already swapped stay swapped.
        try {
            for (String n : ServiceNames) {
                Object oFetcherOrig = oFetchers.get(n);
                // Services the map does not contain are skipped rather than added.
                if (oFetcherOrig == null) {
                    continue;
                }

                Object oFetcherNow;
                if (sdkmode == 1) {
                    oFetcherNow = new FetcherImplV23(oFetcherOrig, n);
                } else {
                    // sdkmode == 2
                    oFetcherNow = new FetcherImplV21(oFetcherOrig, n);
                }

                oFetchers.put(n, oFetcherNow);
                log("fetcher replace >> name = " + n + ", origin = " + oFetcherOrig + ", now = " + oFetcherNow);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both wrapper kinds so that service creation lives in one place.
     */
    private static class FetcherImpl {
        private final String serviceName;

        FetcherImpl(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Telephony and Wi-Fi receive contextC, location receives ownerC. Location and Wi-Fi throw
         * when no underlying service object is found; the Wi-Fi case falls through to the final
         * throw.
         */
        public Object createServiceObject(Context ownerC, Context contextC) {
            if (Context.TELEPHONY_SERVICE.equals(serviceName)) {
                Object olServiceOrig = new HackedTelephonyManager(contextC);
                log("create TELEPHONY_SERVICE : " + olServiceOrig);
                return olServiceOrig;
            } else if (Context.LOCATION_SERVICE.equals(serviceName)) {
                Object service = LocationManagerBase.pickLocationManagerService();
                if (service != null) {
                    Object result = new HackedLocationManager(ownerC, service);
                    log("create LOCATION_SERVICE : " + result);
                    return result;
                }
                throw new RuntimeException("Service not found, I don't handle this");
            } else if (Context.WIFI_SERVICE.equals(serviceName)) {
                Object service = WifiManagerBase.pickWifiManagerService();
                if (service != null) {
                    Object result = HackedWifiManager.createOrThrow(contextC, service);
                    log("create WIFI_SERVICE : " + result);
                    return result;
                }
            } else {
                throw new RuntimeException("Should not arrive here.");
            }

            throw new RuntimeException("Service not found, I don't handle this");
        }
    }

    /**
     * Wrapper used when the map came from SystemServiceRegistry; construction goes through the
     * original fetcher passed to super.
     */
    private static class FetcherImplV23 extends CachedServiceFetcherKGImpl {
        private final FetcherImpl impl;

        public FetcherImplV23(Object origin, String serviceName) throws Throwable {
            super(origin);
            impl = new FetcherImpl(serviceName);
        }

        @Override
        public Object createServiceImpl(Context context, Context contextC) {
            return impl.createServiceObject(context, contextC);
        }
    }

    /**
     * Wrapper used when the map came from ContextImpl; otherwise identical to FetcherImplV23.
     */
    private static class FetcherImplV21 extends ServiceFetcherKGImpl {
        private final FetcherImpl impl;


        public FetcherImplV21(Object origin, String serviceName) throws Throwable {
            super(origin);
            impl = new FetcherImpl(serviceName);
        }

        @Override
        public Object createServiceImpl(Context contextO, Context contextC) {
            return impl.createServiceObject(contextO, contextC);
        }
    }

    /**
     * Every getter below asks HackHub.phone() first; a non-null reply marked handled wins, even
     * when its result is null, otherwise the stub's own value is returned.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static class HackedTelephonyManager extends TelephonyManagerKGStub {

        public HackedTelephonyManager(Context c) {
            super(c);
        }

        @Override
        public String getDeviceId() {
            HackHub.Reply reply = HackHub.phone().notifyGetDeviceId();
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            // An absent or unhandled reply falls back to the real device ID.
            return super.getDeviceId();
        }

        @Override
        public String getDeviceId(int slotIndex) {
            HackHub.Reply reply = HackHub.phone().notifyGetDeviceId(slotIndex);
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getDeviceId(slotIndex);
        }

        @Override
        public String getImei(int slotIndex) {
            HackHub.Reply reply = HackHub.phone().notifyGetImei(slotIndex);
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getImei(slotIndex);
        }

        @Override
        public String getMeid(int slotIndex) {
            HackHub.Reply reply = HackHub.phone().notifyGetMeid(slotIndex);
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getMeid(slotIndex);
        }

        @Override
        public String getNai() {
            HackHub.Reply reply = HackHub.phone().execGetNai();
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getNai();
        }

        @Override
        public CellLocation getCellLocation() {
            HackHub.Reply reply = HackHub.phone().execGetCellLocation();
            if (reply != null && reply.handled) {
                return (CellLocation) reply.result;
            }
            return super.getCellLocation();
        }

        @Override
        public String getSimSerialNumber() {
            HackHub.Reply reply = HackHub.phone().execGetSimSerialNumber();
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getSimSerialNumber();
        }

        @Override
        public String getSubscriberId() {
            HackHub.Reply reply = HackHub.phone().execGetSubscriberId();
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getSubscriberId();
        }

        @Override
        public String getLine1Number() {
            HackHub.Reply reply = HackHub.phone().execGetLine1Number();
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getLine1Number();
        }

        @Override
        public String getVoiceMailNumber() {
            HackHub.Reply reply = HackHub.phone().execGetVoiceMailNumber();
            if (reply != null && reply.handled) {
                return (String) reply.result;
            }
            return super.getVoiceMailNumber();
        }

        @Override
        @SuppressWarnings("all")
        public List<CellInfo> getAllCellInfo() {
            HackHub.Reply reply = HackHub.phone().execGetAllCellInfo();
            if (reply != null && reply.handled) {
                return (List<CellInfo>) reply.result;
            }
            return super.getAllCellInfo();
        }
    }

    /**
     * Results are never altered here; each call is only reported through notifyOperate.
     */
    @SuppressLint("MissingPermission")
    private static class HackedLocationManager extends LocationManagerBase {

        public HackedLocationManager(Context c, Object original) {
            super(c, original);
        }

        @Override
        public List<String> getAllProviders() {
            // Query methods report before delegating.
            notifyOperate();
            return super.getAllProviders();
        }

        @Override
        public List<String> getProviders(boolean enabledOnly) {
            notifyOperate();
            return super.getProviders(enabledOnly);
        }

        @Override
        public LocationProvider getProvider(String name) {
            notifyOperate();
            return super.getProvider(name);
        }

        @Override
        public List<String> getProviders(Criteria criteria, boolean enabledOnly) {
            notifyOperate();
            return super.getProviders(criteria, enabledOnly);
        }

        @Override
        public String getBestProvider(Criteria criteria, boolean enabledOnly) {
            notifyOperate();
            return super.getBestProvider(criteria, enabledOnly);
        }

        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDistance, PendingIntent intent) {
            // Request methods report after super returns, so a request that throws is not
            // reported.
            super.requestLocationUpdates(provider, minTime, minDistance, intent);
            notifyOperate();
        }

        @Override
        public void requestLocationUpdates(long minTime, float minDistance, Criteria criteria, PendingIntent intent) {
            super.requestLocationUpdates(minTime, minDistance, criteria, intent);
            notifyOperate();
        }

        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
            super.requestLocationUpdates(provider, minTime, minDistance, listener);
            notifyOperate();
        }

        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
            super.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
            notifyOperate();
        }

        @Override
        public void requestLocationUpdates(long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper) {
            super.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
            notifyOperate();
        }

        @Override
        public void requestSingleUpdate(String provider, PendingIntent intent) {
            super.requestSingleUpdate(provider, intent);
            notifyOperate();
        }

        @Override
        public void requestSingleUpdate(Criteria criteria, PendingIntent intent) {
            super.requestSingleUpdate(criteria, intent);
            notifyOperate();
        }

        @Override
        public void requestSingleUpdate(String provider, LocationListener listener, Looper looper) {
            super.requestSingleUpdate(provider, listener, looper);
            notifyOperate();
        }

        @Override
        public void requestSingleUpdate(Criteria criteria, LocationListener listener, Looper looper) {
            super.requestSingleUpdate(criteria, listener, looper);
            notifyOperate();
        }

        @Override
        public Location getLastKnownLocation(String provider) {
            notifyOperate();
            return super.getLastKnownLocation(provider);
        }


        /**
         * Logs at error level and notifies HackHub's location part once per call.
         */
        private void notifyOperate() {
            log("notifyOperate location");
            HackHub.location().notifyOperateLocation();
        }

    }

    private static class HackedWifiManager extends WifiManagerBase {
        /**
         * Tries the three-argument constructor with ConnectivityThread's looper first; any
         * Throwable, such as a missing class or method, moves on to the two-argument constructor.
         */
        static WifiManager createOrThrow(Context context, Object svcStub) {
            try {
                Class<?> clazz = Class.forName("android.net.ConnectivityThread");
                Looper looper = (Looper) clazz.getMethod("getInstanceLooper").invoke(null);
                return new HackedWifiManager(context, svcStub, looper);
            } catch (Throwable ignore1) {
            }

            try {
                return new HackedWifiManager(context, svcStub);
            } catch (Throwable ignore2) {
            }

            // Reached only when both constructors failed; FetcherImpl lets this exception
            // propagate.
            throw new RuntimeException("Create HackedWifiManager instance failed");
        }

        private HackedWifiManager(Context c, Object o) {
            super(c, o);
        }

        private HackedWifiManager(Context c, Object o, Looper l) {
            super(c, o, l);
        }

        /**
         * As with telephony, a handled HackHub reply replaces the real connection info.
         */
        @Override
        public WifiInfo getConnectionInfo() {
            HackHub.Reply reply = HackHub.wifi().execGetConnectionInfo();
            if (reply != null && reply.handled) {
                return (WifiInfo) reply.result;
            }

            return super.getConnectionInfo();
        }

        @Override
        public List<ScanResult> getScanResults() {
            // A handled reply's list is returned as is, without any check on its element type.
            HackHub.Reply reply = HackHub.wifi().execGetScanResults();
            if (reply != null && reply.handled) {
                return (List<ScanResult>) reply.result;
            }

            return super.getScanResults();
        }
    }


    /**
     * All messages use Log.e; the "" + object form prints "null" for a null argument.
     */
    private static void log(Object object) {
        Log.e(TAG, "" + object);
    }


}
