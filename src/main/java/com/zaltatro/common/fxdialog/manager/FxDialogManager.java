/*
 * show marks the scene in a shared set, then sends a GET request carrying the scene's name under
 * the FX_DIALOG key. A non-empty string reply becomes a toast, and a failed request is ignored.
 */
package com.zaltatro.common.fxdialog.manager;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.fxdialog.constant.FxDialogScene;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

import java.util.EnumSet;
import java.util.Set;

/**
 * The live operations popups: a scene asks the live server for its popup once a run and shows
 * the text it holds (none: nothing shows).
 */
public class FxDialogManager {
    /**
     * Holds the scenes already asked for in this process; an EnumSet is not thread-safe, hence the
     * lock around it.
     */
    private static final Set<FxDialogScene> asked = EnumSet.noneOf(FxDialogScene.class);

    public static void show(FxDialogScene scene) {
        synchronized (asked) {
            // add returns false for a scene already in the set, so a second call returns before
            // any request. The scene stays marked even when its request fails, so it is not asked
            // for again.
            if (!asked.add(scene)) {
                return;
            }
        }
        BaseProtocol protocol = new BaseProtocol(KGCommonApplication.getContext());
        protocol.put("scene", scene.name());
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.FX_DIALOG, null, new ResponseCallback(String.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                String text = (String) data;
                // A null or empty reply shows no toast.
                if (text != null && text.length() > 0) {
                    ToastUtils.show(KGCommonApplication.getContext(), text);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
            }
        });
    }
}
