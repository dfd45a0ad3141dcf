/*
 * Handles the script call "getLocation" in two asynchronous stages. First it asks
 * PermissionManager for location permission for the current route's pid. On a full or partial
 * grant it sends message 30001 carrying the altitude flag. It then waits for a reply through a
 * MessageCallback, which turns the reply's location_result string into a JSONObject for the
 * callback. A denial, an unparsable result or a failure reply each end in onFail.
 */
package com.zaltatro.android.app.miniapp.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.api.BaseApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;
import com.zaltatro.android.app.miniapp.main.permission.PermissionManager;
import com.zaltatro.android.app.miniapp.main.process.MessageCallback;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;

public class LocationApi extends BaseApi {

    private static final String KEY_getLocation = "getLocation";
    /**
     * Used both to read the request option and as the key of the flag in the outgoing message.
     */
    public static final String PARAM_altitude = "altitude";
    /**
     * The key in the reply's Bundle under which the location arrives as a JSON string.
     */
    public static final String PARAM_location_result = "location_result";

    public LocationApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        return new String[]{KEY_getLocation};
    }

    @Override
    public void invoke(String key, JSONObject jsonParam, final IJSCallback callback) {
        if (KEY_getLocation.equals(key)) {
            if (KGLog.DEBUG)
                KGLog.i("kg_miniapp", "getLocation: " + jsonParam);
            if (KGLog.DEBUG)
                KGLog.d("kg_miniapp", "checkLocationInfo");
            // A null parameter object is rejected with code 40102 before any permission prompt is
            // shown.
            if (jsonParam == null) {
                callback.onFail(40102);
                return;
            }
            // optBoolean yields false when altitude is absent or cannot be read as a boolean.
            final boolean altitude = jsonParam.optBoolean(PARAM_altitude);
            // Stays empty when the current route has no entity, and is passed to the permission
            // request as is.
            String pid = "";
            AppRouteEntity entity = MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity();
            if (entity != null) {
                pid = entity.getPid();
            }
            // 2 is the location permission type
            PermissionManager.getInstance().request(mContext, 2, pid, new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted() {
                    getLocationInfo(altitude, callback);
                }

                @Override
                public void onPartiallyGranted() {
                    // A partial grant is treated the same as a full grant and still fetches the
                    // location.
                    getLocationInfo(altitude, callback);
                }

                @Override
                public void onDenied() {
                    callback.onFail();
                }
            });
        }
    }

    /**
     * Sends the request and attaches a callback that turns the reply into exactly one onSuccess or
     * onFail for what codes 1 and 2.
     */
    private void getLocationInfo(final boolean altitude, final IJSCallback callback) {
        MessageSender.send(MessageBuilder.obtain(30001)
                .put(PARAM_altitude, altitude)
                .setCallback(new MessageCallback() {
                    @Override
                    public boolean handleMessage(final Message message) {
                        if (KGLog.DEBUG)
                            KGLog.i("kg_miniapp", "location msg:" + message.toString());
                        // what == 1: success, what == 2: failure
                        if (message.what == 1 || message.what == 2) {
                            // The Bundle goes through an Observable so the work runs on the
                            // Android main thread via subscribeOn. The map ignores its argument
                            // and reads message.getData() again.
                            Observable.just(message.getData())
                                    .map(new Func1<Bundle, Object>() {
                                        @Override
                                        public Object call(Bundle bundle) {
                                            if (message.what == 1) {
                                                String location = message.getData().getString(PARAM_location_result);
                                                if (KGLog.DEBUG)
                                                    KGLog.i("kg_miniapp", "location result:" + location);
                                                try {
                                                    // A result string that is not valid JSON throws
                                                    // JSONException here and is reported as onFail.
                                                    JSONObject locationObj = new JSONObject(location);
                                                    callback.onSuccess(locationObj);
                                                } catch (JSONException e) {
                                                    callback.onFail();
                                                    e.printStackTrace();
                                                }
                                            } else if (message.what == 2) {
                                                callback.onFail();
                                            }
                                            // The mapped value is never used, because subscribe()
                                            // is called without an observer.
                                            return null;
                                        }
                                    }).subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                        } else {
                            // Any other what code returns false, so the message is reported as not
                            // handled by this callback, and the JS callback is left untouched.
                            return false;
                        }
                        return true;
                    }
                }).build());
    }

    @Override
    public Object invokeSync(String key, String jsonParam) {
        // There is no synchronous form; getLocation is only served through invoke.
        return null;
    }
}
