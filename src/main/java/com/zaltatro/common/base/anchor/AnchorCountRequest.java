/*
 * Requests the count through BaseProtocol, using a config key and a literal URL. It treats the
 * whole response body as a plain integer and turns it into a CountResult for the caller's
 * callback. Protocol failures are forwarded unchanged.
 */
package com.zaltatro.common.base.anchor;

import android.content.Context;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

public class AnchorCountRequest extends BaseProtocol {
    public AnchorCountRequest(final Context context) {
        super(context);
    }

    public void fetchCount(final ProtocolCallback<AnchorCountModel.CountResult> callback) {
        final ConfigKey eY = FxConfigKeys.FOCUS_ANCHORS_URL;
        this.setGetMethod(false);
        super.request(eY, "http://live-api.example/show7/focus/anchors", new ResponseHandler(String.class) {
            public void handleResponse(final String s, final long n) {
                if (KGLog.isDebug) {
                    KGLog.d("focusMsg", "success -> " + s);
                }
                AnchorCountModel.CountResult countResult = new AnchorCountModel.CountResult();
                try{
                    // A body of "12" gives status 0 and count 12. A body of "0" or a negative
                    // number gives status -1 with the count left at its default. A non-numeric
                    // body throws inside parseInt; that is logged and also gives status -1.
                    if(Integer.parseInt(s) > 0){
                        countResult.setStatus(0);
                        countResult.setMessage("");
                        countResult.setCount(Integer.parseInt(s));
                    }else{
                        countResult.setStatus(-1);
                    }
                }catch (Exception e){
                    KGLog.e(e);
                    countResult.setStatus(-1);
                }
                // success is reported even for a status of -1, so callers must check the status
                // rather than rely on which callback fires.
                callback.success(countResult);
            }

            @Override
            public void success(Object bean, long requestTime) {
                this.handleResponse((String) bean, requestTime);
            }

            @Override
            public void fail(int errCode, String errMsg, ProtocolError errorResponse) {
                // A null callback makes failures silent.
                if (callback != null) {
                    callback.fail(errCode, errMsg, errorResponse);
                }
            }
        });
    }
}
