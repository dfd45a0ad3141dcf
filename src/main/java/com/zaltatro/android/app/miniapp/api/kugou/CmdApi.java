/*
 * Exposes one script-callable command, "callCmd", that forwards a numeric command id and a JSON
 * params object to the host side through MessageSender. The request goes through only when the
 * current route's mini app type or official flag is "1"; otherwise the callback fails. The
 * callback reports success as soon as the message has been built and sent, and no reply is
 * awaited.
 */
package com.zaltatro.android.app.miniapp.api.kugou;

import android.content.Context;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.api.BaseApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdApi extends BaseApi {

    private static final String KEY_callCmd = "callCmd";

    private static final String PARAM_cmdid = "cmdid";

    private static final String PARAM_params = "params";

    public CmdApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        // The only key that invoke acts on; any other key falls through to the default branch.
        return new String[]{KEY_callCmd};
    }

    @Override
    public void invoke(String key, JSONObject jsonParam, IJSCallback callback) {
        switch (key) {
            case KEY_callCmd: {
                // These defaults apply when MiniAppManager is not ready, and neither equals "1",
                // so in that state every callCmd call ends in onFail.
                String miniAppType = "2";
                String miniAppOfficial = "0";
                if (MiniAppManager.getInstance().isReady()) {
                    AppRouteEntity entity = MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity();
                    miniAppType = entity.getMiniAppType();
                    miniAppOfficial = entity.getMiniAppOfficial();
                }
                if (KGLog.DEBUG) {
                    KGLog.d("kg_miniapp", "CmdApi miniAppType " + miniAppType + ",miniAppOfficial " + miniAppOfficial);
                }
                // Commands are only allowed for mini apps of type "1" or official ones
                if ("1".equals(miniAppType) || "1".equals(miniAppOfficial)) {
                    try {
                        // getInt throws JSONException when cmdid is missing or not numeric, and
                        // getJSONObject does the same when params is absent or not an object; both
                        // cases reach onFail.
                        int id = jsonParam.getInt(PARAM_cmdid);
                        JSONObject cmdparam = jsonParam.getJSONObject(PARAM_params);
                        // The params object is serialized to a string before it is put in the
                        // outgoing message.
                        handleCmd(id, cmdparam.toString());
                        callback.onSuccess(null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFail();
                    }
                } else {
                    callback.onFail();
                }
            }
            break;
            // Unknown keys are ignored, so the callback is never invoked for them.
            default:
                break;
        }
    }

    /**
     * Wraps the id and the serialized params in a message with code 130004, under the keys
     * params_cmd_id and params_cmd_param.
     */
    private void handleCmd(int cmdId, String param) {
        MessageSender.send(MessageBuilder.obtain(130004)
                .put("params_cmd_id", cmdId)
                .put("params_cmd_param", param)
                .build());
    }
}
