/*
 * Reads subscriber identity and data state for SIM slots 0 and 1 through hidden TelephonyManager
 * and SubscriptionManager methods called by reflection. buildIdentifyResult picks a provider by
 * API level; each provider maps a slot to a subscription id, caches it, then uses it to fetch an
 * identity string and, only for the default data subscription, the data state. The providers
 * differ in subscription id type (int or long) and in the resource string that names the
 * default-data-subscription method. Reflection failures mostly turn into null values; an exception
 * that escapes a provider makes the whole result null.
 */
package com.zaltatro.imsi;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.business.unicom.manager.UnicomManager;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.webviewproxy.ResourceStringHelper;
import com.zaltatro.kingcard.ImsiIdentifyResult;

import java.lang.reflect.Method;

public class ImsiIdentifyUtils {

    /**
     * A new provider is created on each call, so its cached subscription ids last for one build
     * only.
     */
    public static ImsiIdentifyResult buildIdentifyResult(Context context) {
        TelephonyProviderBase provider = createProvider(context);
        ImsiIdentifyResult result = new ImsiIdentifyResult();
        try {
            result.firstImsi = provider.getImsiForSlot(0);
            result.firstDataState = provider.getDataStateForSlot(0);
            result.secondImsi = provider.getImsiForSlot(1);
            result.secondDataState = provider.getDataStateForSlot(1);
        } catch (Exception e) {
            result = null;
            if (KGLog.isDebug) {
                KGLog.debug("ImsiIdentifyUtilsLog", "getImsiIdentifyResult e:" + Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /**
     * API 29 and up uses Api29Provider, 24 to 28 uses Api24Provider, and lower levels use
     * IntSubIdProvider.
     */
    private static TelephonyProviderBase createProvider(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return new Api29Provider(context);
        } else {
            return (TelephonyProviderBase)(Build.VERSION.SDK_INT >= 24 ? new Api24Provider(context) : new IntSubIdProvider(context));
        }
    }

    /**
     * getDeclaredMethod finds only methods declared on targetClass itself, not inherited ones;
     * every failure is printed and gives null.
     */
    private static Object invokeReflective(Class<?> targetClass, Object target, String methodName, Class<?> paramType, Object arg) {
        Object value = null;

        try {
            Method method;
            if (paramType != null) {
                // A null paramType looks up the no-argument overload.
                method = targetClass.getDeclaredMethod(methodName, paramType);
            } else {
                method = targetClass.getDeclaredMethod(methodName);
            }

            method.setAccessible(true);
            // The argument is passed only when non-null, so a one-parameter method called with a
            // null argument is invoked with none, throws, and yields null.
            if (arg != null) {
                value = method.invoke(target, arg);
            } else {
                value = method.invoke(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Returns the permission state reported by KGPermission for READ_PHONE_STATE.
     */
    public static boolean hasPhoneStatePermission() {
        return KGPermission.uCantAskMePermissionState(KGCommonApplication.getContext(), "android.permission.READ_PHONE_STATE");
    }

    /**
     * Looks up a resource string; the providers use these strings as the names of the reflected
     * methods.
     */
    private static String getSlotString(int id) {
        return ResourceStringHelper.getString(id);
    }

    /**
     * Same as IntSubIdProvider except for the resource string that names the
     * default-data-subscription method.
     */
    private static class Api24Provider extends IntSubIdProvider {
        Api24Provider(Context context) {
            super(context);
        }

        protected String getDefaultDataSubId() {
            return ImsiIdentifyUtils.getSlotString(R.string.kg_security_get_default_data_subscription_id);
        }
    }
    private static class IntSubIdProvider extends SubIdProviderBase {
        IntSubIdProvider(Context context) {
            super(context);
        }

        protected Class<?> getValueType() {
            return int.class;
        }

        protected Object extractSubId(int slot) {
            Object subIds = this.querySubId(slot);
            // Takes the first element of the int array; an empty array throws here and the
            // exception escapes to buildIdentifyResult.
            return subIds != null ? ((int[])((int[])subIds))[0] : null;
        }

        protected boolean matchesDefaultSubId(Object subId) {
            Object defaultSubId = this.queryDefaultSubId();
            // Compares as ints, so the reflected default id must come back as an Integer.
            return defaultSubId != null && subId != null && ((Integer)defaultSubId).intValue() == ((Integer)subId).intValue();
        }
    }
    /**
     * Works with long subscription ids; subclasses switch the id type and comparisons to int.
     */
    private static class SubIdProviderBase extends TelephonyProviderBase {
        protected Object cachedSlot0SubId;
        protected Object cachedSlot1SubId;

        SubIdProviderBase(Context context) {
            super(context);
        }

        /**
         * A null id is not stored, so a failed lookup is retried on the next call.
         */
        protected Object getSlot0SubId() {
            if (this.cachedSlot0SubId == null) {
                this.cachedSlot0SubId = this.extractSubId(0);
            }

            return this.cachedSlot0SubId;
        }

        protected Object getSlot1SubId() {
            if (this.cachedSlot1SubId == null) {
                this.cachedSlot1SubId = this.extractSubId(1);
            }

            return this.cachedSlot1SubId;
        }

        /**
         * Any slot other than 0 reads slot 1.
         */
        protected String getImsiForSlot(int slot) {
            return this.resolveSubscriberId(slot == 0 ? this.getSlot0SubId() : this.getSlot1SubId());
        }

        protected String getDataStateForSlot(int slot) {
            return this.readDataState(slot == 0 ? this.getSlot0SubId() : this.getSlot1SubId());
        }

        private String resolveSubscriberId(Object subId) {
            // When operator mode is on, the operator-based string is used even for a null subId.
            if (UnicomManager.useOperatorAsImsi()) {
                return this.getOperatorForSub(subId);
            } else if (subId == null) {
                return null;
            } else {
                Object subscriberId = ImsiIdentifyUtils.invokeReflective(this.telephonyClass, this.telephonyService,
                        ImsiIdentifyUtils.getSlotString(R.string.kg_security_get_subscriber_id), this.getValueType(), subId);
                return subscriberId != null ? (String)subscriberId : null;
            }
        }

        protected String readDataState(Object subId) {
            String dataState = null;
            // Only the subscription that matches the default data subscription gets a data state;
            // the other slot stays null.
            if (this.matchesDefaultSubId(subId)) {
                Object state = ImsiIdentifyUtils.invokeReflective(this.telephonyClass, this.telephonyService, ImsiIdentifyUtils.getSlotString(R.string.kg_security_get_data_state), null, null);
                if (state != null) {
                    dataState = state.toString();
                }
            }

            return dataState;
        }

        /**
         * Returns the raw array from SubscriptionManager.getSubId, or null when reflection fails.
         */
        protected Object querySubId(int slot) {
            Object subIds = null;

            try {
                Class managerClass = Class.forName("android.telephony.SubscriptionManager");
                Method method = managerClass.getDeclaredMethod("getSubId", Integer.TYPE);
                method.setAccessible(true);
                // A static method, so the target is null.
                subIds = method.invoke(null, slot);
            } catch (Exception e) {
                ;
            }

            return subIds;
        }

        protected Object queryDefaultSubId() {
            Object defaultSubId = null;

            try {
                Class managerClass = Class.forName("android.telephony.SubscriptionManager");
                // The method name comes from the subclass, which lets API-level subclasses choose
                // another method name.
                String methodName = this.getDefaultDataSubId();
                Method method = managerClass.getDeclaredMethod(methodName);
                method.setAccessible(true);
                defaultSubId = method.invoke(null);
            } catch (Exception e) {
            }

            return defaultSubId;
        }

        protected String getDefaultDataSubId() {
            return ImsiIdentifyUtils.getSlotString(R.string.kg_security_get_default_data_subid);
        }

        /**
         * The parameter type used when a subscription id is passed to TelephonyManager methods.
         */
        protected Class<?> getValueType() {
            return Long.TYPE;
        }

        protected Object extractSubId(int slot) {
            Object subIds = this.querySubId(slot);
            // Same first-element rule as IntSubIdProvider, but for a long array.
            return subIds != null ? ((long[])((long[])subIds))[0] : null;
        }

        protected boolean matchesDefaultSubId(Object subId) {
            Object defaultSubId = this.queryDefaultSubId();
            // equals needs both values to be Longs with the same value; a boxed Integer never
            // equals a Long.
            return defaultSubId != null && subId != null && subId.equals(defaultSubId);
        }
    }
    /**
     * On API 29 and up the identity of each slot is always the operator-based string, never a
     * subscriber id.
     */
    public static class Api29Provider extends SubIdProviderBase {
        public Api29Provider(Context context) {
            super(context);
        }

        /**
         * Overrides the base, so UnicomManager.useOperatorAsImsi is not consulted here.
         */
        protected String getImsiForSlot(int slot) {
            return this.getOperatorForSub(slot == 0 ? this.getSlot0SubId() : this.getSlot1SubId());
        }

        protected Object extractSubId(int slot) {
            Object subIds = this.querySubId(slot);
            return subIds != null ? ((int[])((int[])subIds))[0] : null;
        }

        protected Class<?> getValueType() {
            return Integer.TYPE;
        }

        protected Object getSlot0SubId() {
            if (this.cachedSlot0SubId == null) {
                this.cachedSlot0SubId = this.extractSubId(0);
            }

            return this.cachedSlot0SubId;
        }

        protected Object getSlot1SubId() {
            if (this.cachedSlot1SubId == null) {
                this.cachedSlot1SubId = this.extractSubId(1);
            }

            return this.cachedSlot1SubId;
        }

        /**
         * Compares as ints, as in IntSubIdProvider, and logs the default id in debug builds.
         */
        protected boolean matchesDefaultSubId(Object subId) {
            Object defaultSubId = this.queryDefaultSubId();
            if (KGLog.isDebug) {
                KGLog.info("asmith-log", "defaultSubId:" + defaultSubId);
            }

            return defaultSubId != null && subId != null && ((Integer)defaultSubId).intValue() == ((Integer)subId).intValue();
        }

        protected String readDataState(Object subId) {
        String dataState = null;
            if (this.matchesDefaultSubId(subId)) {
            Object state = ImsiIdentifyUtils.invokeReflective(this.telephonyClass, this.telephonyService, ImsiIdentifyUtils.getSlotString(R.string.kg_security_get_data_state), null, null);
                if (KGLog.isDebug) {
                    KGLog.info("asmith-log", "get dataSub getSubId:" + state);
                }

                if (state != null) {
                    dataState = state.toString();
                }
            }

            return dataState;
        }

        protected String getDefaultDataSubId() {
            return ImsiIdentifyUtils.getSlotString(R.string.kg_security_get_default_data_subscription_id);
        }

        protected String getDataStateForSlot(int slot) {
           return this.readDataState(slot == 0 ? this.getSlot0SubId() : this.getSlot1SubId());
        }
    }
    /**
     * Holds the TelephonyManager class and the service object that every reflective call targets.
     */
    private static abstract class TelephonyProviderBase {
        protected final Class<?> telephonyClass;
        protected Object telephonyService;

        public TelephonyProviderBase(Context context) {
            this.telephonyClass = TelephonyManager.class;
            // Looks up the telephony service under the literal name "phone"; it can be null, and
            // invocations on it then fail inside invokeReflective and give null.
            this.telephonyService = context.getSystemService("phone");
        }

        /**
         * With a null subId the reflective call is made with no arguments, fails, and null is
         * returned, so no string is built.
         */
        protected String getOperatorForSub(Object subId) {
            Object operator = ImsiIdentifyUtils.invokeReflective(this.telephonyClass, this.telephonyService, "getSimOperator", this.getValueType(), subId);
            if (KGLog.isDebug) {
                KGLog.info("asmith-log", "operator:" + operator);
            }

            if (operator != null) {
                String uuid = SettingsManager.getInstance().getUuid();
                if (KGLog.isDebug) {
                    KGLog.info("asmith-log", "operator:" + operator + " subID:" + subId + " uuid:" + uuid);
                }

                // Joins operator text, subscription id and uuid with no separator; operator "X",
                // subId 3 and uuid "U" give "X3U".
                return "" + operator + subId + uuid;
            } else {
                return null;
            }
        }

        protected abstract String getImsiForSlot(int slot);

        protected abstract String getDataStateForSlot(int slot);

        protected abstract Class<?> getValueType();
    }
}
