/*
 * Assembles the common parameter map sent with requests. It holds user identity and token from
 * SPUtils, the app's package and version, device identifiers, screen size and density, carrier,
 * network type and the current OAID. Values are read again on each call into a new map, so callers
 * can add request-specific entries.
 */
package com.garsavik.aic.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.util.foundation.AppUtils;
import com.garsavik.aic.common.util.foundation.DeviceUtils;
import com.garsavik.aic.common.util.foundation.NetworkUtils;
import com.garsavik.aic.common.util.foundation.PhoneUtils;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.common.util.foundation.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数默认值
 */
public class RequestParamsUtils {
  /**
   * 获取默认请求参数
   *
   * @param context Context
   * @return Map<String, Object>
   */
  public static Map<String, Object> getParams(Context context) {
    AppUtils.AppInfo info = AppUtils.getAppInfo("UMENG_CHANNEL");
    Map<String, Object> params = new HashMap<>();
    params.put("cpId", SPUtils.getInstance().getString(Constant.BAIC_CPID));
    // userCpId is added only when a non-empty value is stored; otherwise the key is absent.
    if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_CP_ID))) {
      params.put("userCpId", SPUtils.getInstance().getString(Constant.BAIC_USER_CP_ID));
    }
    if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_ID))) {
      // A stored user id must be numeric, or Long.parseLong throws NumberFormatException. It is
      // put as a Long while the fallback 0 is an Integer, so readers should treat the value as a
      // Number.
      params.put("userId", Long.parseLong(SPUtils.getInstance().getString(Constant.BAIC_USER_ID)));
    } else {
      params.put("userId", 0);
    }
    params.put("ak", SPUtils.getInstance().getString(Constant.BAIC_USER_TOKEN));
    params.put("apiVersion", "1.1.1");
    params.put("os", 2);
    params.put("srcApp", info.getPackageName());
    params.put("channel", SPUtils.getInstance().getString(Constant.BAIC_CHANNEL));
    params.put("appver", info.getVersionName());
    params.put("ua", DeviceUtils.getUserAgent());
    params.put("imei", DeviceUtils.getImei());
    params.put("mac", DeviceUtils.getMacAddress());
    params.put("androidid", DeviceUtils.getAndroidId());
    params.put("idfa", "");
    params.put("devicetype", 1);
    params.put("make", DeviceUtils.getManufacturer());
    params.put("osv", DeviceUtils.getSDKVersionName());
    // Screen metrics and network type are sent as strings, unlike the integer os and devicetype
    // fields.
    params.put("sw", String.valueOf(ScreenUtils.getAppScreenWidth()));
    params.put("sh", String.valueOf(ScreenUtils.getAppScreenHeight()));
    params.put("ppi", String.valueOf(ScreenUtils.getScreenDensityDpi()));
    params.put("carrier", PhoneUtils.getSimOperatorByMnc());
    params.put("network", String.valueOf(NetworkUtils.getNetworkType()));
    // May still be the cached value or empty until the OAID callback has run.
    params.put("oaid", OaidHelper.getOaid(context));
    return params;
  }
}
