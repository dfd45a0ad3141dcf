/*
 * Handles the script call "listenOpenLogin". When no user is logged in, it opens the login flow
 * through LoginJumper and reports success with null. Otherwise it reports success with a small
 * message object built by JsonParamBuilder and passed through HeaderConverter.
 */
package com.zaltatro.android.app.miniapp.api.login;

import android.content.Context;

import com.zaltatro.android.app.miniapp.api.BaseApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.utils.HeaderConverter;
import com.zaltatro.android.app.miniapp.utils.LoginJumper;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.JsonParamBuilder;

import org.json.JSONObject;

public class LoginApi extends BaseApi {

    private static final String KEY_listenOpenLogin = "listenOpenLogin";

    public LoginApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        return new String[]{KEY_listenOpenLogin};
    }

    @Override
    public void invoke(String key, JSONObject jsonParam, IJSCallback callback) {
        switch (key) {
            //特殊功能API
            case KEY_listenOpenLogin:
                if (!UserEnvironment.isLogin()) {
                    // Success is reported right after the jump is started, without waiting for the
                    // login to finish.
                    LoginJumper.jumpToLogin(mContext);
                    callback.onSuccess(null);
                } else {
                    callback.onSuccess(HeaderConverter.convert(
                            JsonParamBuilder.create().put("msg", "已登录").build()));
                }
                // Keys other than listenOpenLogin match no case, and their callback is never
                // invoked.
                break;
        }
    }
}
