package com.zaltatro.framework.hack;

import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;

/**
 * Where the wrapped system services (see ServiceFetcherHacker) ask before they hand out the
 * device's identity, phone numbers, cells and wifi: until the user has agreed to the privacy
 * policy each such query is answered here, empty, and the platform is not asked; afterwards the
 * reply is unhandled and the platform answers.
 */
public class HackHub {
    private static final String TAG = "HackHub";

    /** A handled reply's result replaces the platform's. */
    public static class Reply {
        public final boolean handled;
        public final Object result;

        Reply(boolean handled, Object result) {
            this.handled = handled;
            this.result = result;
        }
    }

    private static final Phone PHONE = new Phone();
    private static final Location LOCATION = new Location();
    private static final Wifi WIFI = new Wifi();

    public static Phone phone() {
        return PHONE;
    }

    public static Location location() {
        return LOCATION;
    }

    public static Wifi wifi() {
        return WIFI;
    }

    /** Empty (handled) before the user agreed, else unhandled. */
    private static Reply guard(String what, Object empty) {
        if (PrivacyUtil.hasAgreed()) {
            return new Reply(false, null);
        }
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "refused before the privacy agreement: " + what);
        }
        return new Reply(true, empty);
    }

    public static class Phone {
        public Reply notifyGetDeviceId() {
            return guard("deviceId", null);
        }

        public Reply notifyGetDeviceId(int slotIndex) {
            return guard("deviceId " + slotIndex, null);
        }

        public Reply notifyGetImei(int slotIndex) {
            return guard("imei " + slotIndex, null);
        }

        public Reply notifyGetMeid(int slotIndex) {
            return guard("meid " + slotIndex, null);
        }

        public Reply execGetNai() {
            return guard("nai", null);
        }

        public Reply execGetCellLocation() {
            return guard("cellLocation", null);
        }

        public Reply execGetSimSerialNumber() {
            return guard("simSerialNumber", null);
        }

        public Reply execGetSubscriberId() {
            return guard("subscriberId", null);
        }

        public Reply execGetLine1Number() {
            return guard("line1Number", null);
        }

        public Reply execGetVoiceMailNumber() {
            return guard("voiceMailNumber", null);
        }

        public Reply execGetAllCellInfo() {
            return guard("allCellInfo", new ArrayList<>());
        }
    }

    public static class Location {
        /** The location service was used; it is logged in debug builds. */
        public void notifyOperateLocation() {
            if (KGLog.DEBUG) {
                KGLog.d(TAG, "location used, privacy agreed: " + PrivacyUtil.hasAgreed());
            }
        }
    }

    public static class Wifi {
        public Reply execGetConnectionInfo() {
            return guard("wifi connectionInfo", null);
        }

        public Reply execGetScanResults() {
            return guard("wifi scanResults", new ArrayList<>());
        }
    }
}
