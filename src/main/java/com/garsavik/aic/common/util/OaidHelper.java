/*
 * Obtains the device OAID from the identifier SDK and keeps the latest value in a static field
 * that request code reads. tryGetIds first loads the value cached under blh_oaid in SPUtil, so the
 * getters return the last known id at once. It then starts InitSdk, whose callback replaces the
 * field and writes the new id back to the cache. Until that callback runs, or if it never does,
 * the getters return the cached value or an empty string. Failures are caught and logged, not
 * thrown.
 */
package com.garsavik.aic.common.util;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.garsavik.aic.common.util.foundation.Logger;

public class OaidHelper {

  private static final String TAG = "OaidHelper";
  /**
   * volatile because the SDK callback may write it on a different thread from the readers.
   */
  private static volatile String OAID = "";

  public static void applicationAttatch(Context context) {
    try {
      JLibrary.InitEntry(context);
    } catch (Exception e) {
      Logger.e(TAG, "oaid 初始化失败");
    }
  }

  public static void tryGetIds(final Context context) {
    try {
      OAID = (String) SPUtil.getParam(context, "blh_oaid", "");
      Logger.i(TAG, "get cache OAID:" + OAID);
      final long startTime = System.currentTimeMillis();
      int ret = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
        @Override
        public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
          // A null supplier leaves the cached id in place.
          if (idSupplier == null) {
            return;
          }
          try {
            OAID = idSupplier.getOAID();
            Logger.i(TAG, OAID);
            long costtime = System.currentTimeMillis() - startTime;
            int paltform = -1;
            if (costtime < 500) {
              paltform = -1;
            } else if (costtime < 2000) {
              paltform = -1;
            } else if (costtime < 5000) {
              paltform = -1;
            } else if (costtime < 10000) {
              paltform = -1;
            } else if (costtime == 10000) {
              paltform = 0;
            }else{
              paltform = 1;
            }
            SPUtil.setParam(context, "blh_oaid", OAID);
          } catch (Exception e) {
            Logger.e(TAG, "oaid error");
          }

        }

      });
      Logger.i(TAG, "ERROR CODE:" + ret);
      // result codes returned by MdidSdkHelper.InitSdk
      if (ret == 1008612) {
        Logger.e(TAG, "获取OAID：不支持的设备");
      } else if (ret == 1008613) {
        Logger.e(TAG, "获取OAID：加载配置文件出错");
      } else if (ret == 1008611) {
        Logger.e(TAG, "获取OAID：不支持的设备厂商");
      } else if (ret == 1008614) {
        Logger.e(TAG, "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
      } else if (ret == 1008615) {
        Logger.e(TAG, "获取OAID：反射调用出错");
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e(TAG, "oaid error");
    }
  }

  public static String getOaid(Context context) {
    // The context is not used; this returns the same value as getOAID.
    return OAID;
  }

  public static String getOAID() {
    return OAID;
  }

}
