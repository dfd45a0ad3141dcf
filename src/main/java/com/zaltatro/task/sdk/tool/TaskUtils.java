/*
 * Static helpers for the task SDK: a platform-version label, collection emptiness checks, a
 * same-day test for timestamps and a network usability check. The platform label and the network
 * helpers read app info and the Context from TaskGlobalVarManager.getInstance(), which must be set
 * up before they are called. isAvalidNetSetting builds on getConnectivityManager and
 * getNetworkType4G, and network types are read through NetworkMonitor.
 */
package com.zaltatro.task.sdk.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.Collection;

/**
 * 工具类
 */
public class TaskUtils {

	/**
	 * 获取平台和版本号
	 */
	public static String getNameOfPlatformVersion ()
	{
		// Only plat codes "0" and "20" are renamed, and any other code passes through as is: plat
		// "0" with clientver "3.1" gives "AndroidPhone-3.1", while plat "5" gives "5-3.1".
		TaskAppInfo info = TaskGlobalVarManager.getInstance().getAppInfo();
		String clientver = info.getClientVer();
		String plat = info.getPlat();
		
		if ("0".equals(plat)) {
			plat = "AndroidPhone";
		} else if ("20".equals(plat)) {
			plat = "AndroidPad";
		}
		return plat + "-" + clientver;
	}
	
    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }
    
    //判断是否是今天，参数为毫秒时间戳
   	public static boolean checkIsToday(long mTime) {

           // Time() uses the device's default time zone, so "today" means the local calendar day.
           // A timestamp from 23:59 on the previous local day differs in monthDay and returns
           // false.
           Time time = new Time();
           
           time.set(mTime);
           int thenYear = time.year;
           int thenMonth = time.month;
           int thenMonthDay = time.monthDay;

           time.set(System.currentTimeMillis());

           return (thenYear == time.year) && (thenMonth == time.month)
                   && (thenMonthDay == time.monthDay);
   	}
   	
   	
   	/**
   	 * <br>
   	 * Summary: 网络状态判定
   	 * <br>
   	 */
   	public static boolean isAvalidNetSetting() {
   		boolean isAvalid = false;
   		try {
   			ConnectivityManager connectivityManager = getConnectivityManager();
   			if (connectivityManager == null) {
   				return false;
   			}
   			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
   			if (activeNetInfo == null || !activeNetInfo.isConnected()) {
   				return isAvalid;
   			}
   			
   			//wifi 下通过ip地址做判断，没有分配到ip视为不可用
   			if (NetworkMonitor.getType(activeNetInfo) == ConnectivityManager.TYPE_WIFI) {
				WifiManager wifiManager = (WifiManager) TaskGlobalVarManager.getInstance().getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				DhcpInfo info = NetworkMonitor.getDhcpInfo(wifiManager);
				// An ipAddress of 0 means no address was assigned. A null DhcpInfo does not reject
				// the network, and the check moves on.
				if (info != null && info.ipAddress == 0) {
					return isAvalid;
				}
   			}
   			
   			String networkType = getNetworkType4G(connectivityManager);
   			// Only the "unknown" and "nonetwork" results reject the network, while wifi, 2G, 3G
   			// and 4G all count as usable.
   			if (!("unknown".endsWith(networkType) || "nonetwork".endsWith(networkType))) {
   				isAvalid = true;
   			}
   			
       	} catch (Exception e) {
       		e.printStackTrace();
       		// Any exception thrown during these lookups is treated as having no usable network.
       		isAvalid = false;
       	}
   		return isAvalid;
   	}

   	/**
   	 * Labels the active connection. It gives "unknown" when the manager is null or throws,
   	 * "nonetwork" when there is no active network, "wifi" for both Wi-Fi and ethernet, and
   	 * otherwise a 2G/3G/4G label for mobile.
   	 */
   	private static String getNetworkType4G(ConnectivityManager cm) {
   		String networkType4G = "unknown";
   		if (cm == null) {
   			return networkType4G;
   		}
   		NetworkInfo networkInfo;
   		try {
   			networkInfo = cm.getActiveNetworkInfo();
   		} catch (Exception e) {
   			return networkType4G;
   		}
   		if (networkInfo == null) {
   			networkType4G = "nonetwork";
   		} else {
   			if (NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_WIFI) {
   				networkType4G = "wifi";
   			} else if (NetworkMonitor.getType(networkInfo) == ConnectivityManager.TYPE_ETHERNET) {
   				networkType4G = "wifi";
   			} else {
   				TelephonyManager telephonyManager = (TelephonyManager) TaskGlobalVarManager.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
   				// Mobile defaults to "3G", which remains the answer when the TelephonyManager is
   				// null. Unlisted radio types also fall back to "3G" and are logged.
   				networkType4G = "3G";
   				if (telephonyManager != null) {
   					int type = NetworkMonitor.getNetworkType(telephonyManager);
   					switch (type) {
   						case TelephonyManager.NETWORK_TYPE_GPRS:// GPRS 2G 网络
   						case TelephonyManager.NETWORK_TYPE_EDGE:// EDGE 2G 网络
   						case TelephonyManager.NETWORK_TYPE_CDMA:// CDMA 2G 网络
   						case TelephonyManager.NETWORK_TYPE_1xRTT:// 1xRTT 2G 网络
   						case TelephonyManager.NETWORK_TYPE_IDEN:// IDEN 2G 网络
   							networkType4G = "2G";
   							break;
   						case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS 3G网络
   						case TelephonyManager.NETWORK_TYPE_EVDO_0: // CDMA 3G网络
   						case TelephonyManager.NETWORK_TYPE_EVDO_A: // CDMA 3G网络
   						case TelephonyManager.NETWORK_TYPE_EVDO_B: //CDMA 3G网络
   						case TelephonyManager.NETWORK_TYPE_HSDPA: //HSDPA 3G网络
   						case TelephonyManager.NETWORK_TYPE_HSUPA:// HSUPA 3G网络
   						case TelephonyManager.NETWORK_TYPE_HSPA:// HSPA 3G网络
   						case TelephonyManager.NETWORK_TYPE_EHRPD: // EHRPD
   						case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPAP
   						case 17:// TD_SCDMA
   							networkType4G = "3G";
   							break;
   						case TelephonyManager.NETWORK_TYPE_LTE: // LTE 4G网络
   							networkType4G = "4G";
   							break;
   						default:
   							networkType4G = "3G";
   							TLog.d("getNetworkType returns a unknown value:" + type);
   							break;
   					}
   
   				}
   			}
   		}
   		return networkType4G;
   	}
   	
	private static ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) TaskGlobalVarManager.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
