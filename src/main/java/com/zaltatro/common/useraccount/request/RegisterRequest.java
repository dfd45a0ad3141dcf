/*
 * Registers a new account by sending one HTTP POST through HttpRequester and returns the UserData
 * filled from the reply, or null when the request or parsing throws. registerByUsername sets the
 * instance field regType and then calls register. register wraps the arguments in the inner
 * RegisterEntity and passes it to HttpRequester with a UserDataResponsePackage as the holder for
 * the reply. RegisterEntity reads regType, forceReg and the outer verifyCode from the enclosing
 * instance when it builds the JSON body and picks the URL, so regType must be set before register
 * runs. Because this state lives on the instance, concurrent registrations on one instance would
 * share it.
 */
package com.zaltatro.common.useraccount.request;

import android.text.TextUtils;

import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.HttpRequester;
import com.zaltatro.common.network.callback.RequestValueListener;
import com.zaltatro.common.network.protocol.ResponsePackage;
import com.zaltatro.common.player.kugouplayer.NativeParams;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.app.AccountStatistics;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.entity.UserDataResponsePackage;
import com.zaltatro.common.useraccount.entity.UserRequestPackage;
import com.zaltatro.common.useraccount.utils.ParamEncryptor;
import com.zaltatro.common.useraccount.utils.UserAccountUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class RegisterRequest {

    /**
     * Read by RegisterEntity as RegisterRequest.this.verifyCode in the two mobile modes. It is
     * separate from the verificationCode argument of register, which ends up in the entity's own
     * verifyCode field.
     */
    String verifyCode;
    private String logTag = "RegUser";
    /**
     * Registration modes stored in regType; each one selects which request fields are written and
     * which configured URL is used. The initial regType of 0 matches none of them, so it gets only
     * the common fields plus p, and it uses the username URL.
     */
    private static int USER_TYPE_USERNAME = 1;
    private static int USER_TYPE_EMAIL = 2;
    private static int USER_TYPE_MOBILE = 3;
    private static int USER_TYPE_MOBILE_CODE = 4;
    private int regType = 0;
    /**
     * Sent as force_reg, 1 or 0, and only in mobile mode.
     */
    private boolean forceReg = false;

    /**
     * The reply is read from the holder right after requester.request returns. Any exception from
     * the request or from getResponseData turns the result into null. The statistics report still
     * runs with that null, so callers must handle a null return.
     */
    public UserData register(String account, int sex, String password,
                             String nickname, String securityEmail,
                             String identityCard, String realName, String verificationCode,String verifyKey) {
        UserData result = UserData.newInstance();
        RegisterEntity ent = new RegisterEntity(account, sex, password, nickname, securityEmail,
                identityCard, realName, verificationCode,verifyKey);
        ResponsePackage responseHolder = new UserDataResponsePackage();
        // Keeps only the last string passed to putValue or setValue and returns it from getValue
        // for any key; log output is dropped.
        RequestValueListener listerner = new RequestValueListener() {
            String result = null;

            @Override
            public void putValue(String data) {
                result = data;
            }

            @Override
            public void setValue(String data) {
                result = data;
            }

            @Override
            public String getValue(String key) {
                return result;
            }

            @Override
            public void log(String log, boolean init) {
            }
        };
        try {
            HttpRequester requester = HttpRequester.obtain();
            requester.setListener(listerner);
            requester.request(ent, responseHolder);
            // Passes the UserData created above so the holder can fill it from the parsed
            // response.
            responseHolder.getResponseData(result);
        } catch (Exception e) {
            result = null;
        }
        // Runs whether or not registration succeeded. The cast holds because responseHolder was
        // created as a UserDataResponsePackage.
        AccountStatistics.report("40026",
                result,
                ((UserDataResponsePackage) responseHolder)
                        .requestInfo);
        if (LogUtil.DEBUG) {
            LogUtil.debug(logTag, logTag);
        }
        return result;
    }


    public UserData registerByUsername(String username, int sex, String password,
                                       String nickname, String securityEmail,
                                       String identityCard, String realName, String verificationCode, String verifyKey) {
        // Must come before register, because RegisterEntity reads regType while building both the
        // body and the URL.
        regType = USER_TYPE_USERNAME;
        return register(username, sex, password, nickname, securityEmail,
                identityCard, realName, verificationCode,verifyKey);
    }


    /**
     * Request package for registration; params, clientTime, clientTimeMs, appId, signKey and
     * clientVer come from UserRequestPackage. photo is sent only when it is non-empty, and only in
     * mobile-code mode.
     */
    class RegisterEntity extends UserRequestPackage {

        String account;
        int sex;
        String password;
        String nickname;
        String securityEmail;
        String idCard;
        String trueName;
        String verifyCode;
        String verifyKey;
        String photo;

        public RegisterEntity(String account, int sex, String password,
                              String nickname, String securityEmail, String idCard,
                              String trueName, String verifyCode,String verifyKey) {
            this.account = account;
            this.sex = sex;
            this.password = password;
            this.nickname = nickname;
            this.securityEmail = securityEmail;
            this.idCard = idCard;
            this.trueName = trueName;
            this.verifyCode = verifyCode;
            this.verifyKey = verifyKey;

        }

        @Override
        public String getRequestType() {
            return "POST";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            try {
                // pparams holds the values that are encrypted into p, while the inherited params
                // map becomes the plain JSON body.
                Map<String, Object> pparams = new HashMap<String, Object>();
                pparams.put("clienttime", clientTime);
                // A null password is hashed as the empty string, so the MD5 call always gets
                // input.
                if (this.password == null) {
                    this.password = "";
                }
                String pwd = new Md5Utils().getMd5(this.password);
                pparams.put("pwd", pwd);
                if (regType == USER_TYPE_EMAIL) {
                    params.put("email", this.account);
                } else if (regType == USER_TYPE_MOBILE) {
                    params.put("mobile", this.account);
                    params.put("dfid", SettingsManager.getInstance().getDfid());
                    params.put("plat", 1);
                    // Inside this inner class a bare verifyCode means the entity field, so the
                    // outer field is named explicitly here.
                    if (!TextUtils.isEmpty(RegisterRequest.this.verifyCode)) {
                        pparams.put("code", RegisterRequest.this.verifyCode);
                    }
                    params.put("force_reg", forceReg ? 1 : 0);
                } else if (regType == USER_TYPE_USERNAME) {
                    params.put("username", account);
                    params.put("verifycode", verifyCode);
                    params.put("verifykey", verifyKey);
                } else if (regType == USER_TYPE_MOBILE_CODE) {

                    // Mobile-code mode signs with a key built from appId, signKey, clientVer and
                    // the client time in milliseconds, and it sends pwd and code inside p2 instead
                    // of p.
                    String key = UserAccountUtils.buildKey(appId, signKey,
                            clientVer, String.valueOf(clientTimeMs));
                    params.put("key", key);
                    params.put("mobile", account);
                    pparams.put("code", RegisterRequest.this.verifyCode);

                    if (!TextUtils.isEmpty(photo)) {
                        params.put("photo", photo);
                    }

                    // splitparams carries the millisecond time, the pwd hash and the outer
                    // verifyCode, and is encrypted through NativeParams into p2.
                    HashMap<String, Object> splitparams = new HashMap<String, Object>();
                    splitparams.put("clienttime_ms", clientTimeMs);
                    splitparams.put("pwd", pwd);
                    splitparams.put("code", RegisterRequest.this.verifyCode);
                    params.put("p2", NativeParams.getEncryptText(splitparams));
                    params.put("dfid", SettingsManager.getInstance().getDfid());
                    params.put("plat", 1);
                    params.put("dev", !TextUtils.isEmpty(DisplayUtils.getDeviceName()) ? DisplayUtils.getDeviceName() : "");

                }
                // p is built in every mode, from clienttime, pwd and, in the mobile modes, code.
                // In mobile-code mode it is built but then left out of the body.
                String p = ParamEncryptor.encrypt(UserAccountUtils.toJson(pparams),
                        ConfigManager.getInstance().getConfig(ConfigKey2.ENCRYPT_KEY));
                if (regType != USER_TYPE_MOBILE_CODE) {
                    params.put("p", p);
                }
                // These common fields apply in all modes. sex and businessid (fixed at 5) are
                // always sent, and the optional profile values are sent only when non-empty.
                params.put("sex", sex);
                if (!TextUtils.isEmpty(nickname)) {
                    params.put("nickname", nickname);
                }

                if (!TextUtils.isEmpty(this.securityEmail)) {
                    params.put("security_email", this.securityEmail);
                }

                if (!TextUtils.isEmpty(idCard)) {
                    params.put("id_card", idCard);
                }

                if (!TextUtils.isEmpty(trueName)) {
                    params.put("truename", trueName);
                }
                params.put("businessid", 5);

                // Example: username mode with only a nickname set gives a JSON object with
                // username, verifycode, verifykey, p, sex, nickname and businessid, plus whatever
                // params already held.
                String p2 = UserAccountUtils.toJson(params);
                StringEntity entity = new StringEntity(p2, "UTF-8");
                if (LogUtil.DEBUG) {
                    LogUtil.verbose(logTag, p2);
                }
                return entity;
            } catch (Exception e) {
                LogUtil.printException(e);
            }
            return null;
        }

        @Override
        public String getUrl() {
            // Checks run in order and the first match wins. Mobile mode appends _code to the
            // configured mobile URL, and any regType that matches nothing, such as 0, uses the
            // username URL.
            if (regType == USER_TYPE_MOBILE) {
                return ConfigManager.getInstance().getConfig(ConfigKey2.REGISTER_MOBILE_URL) + "_code";
            }

            if (regType == USER_TYPE_EMAIL) {
                return ConfigManager.getInstance().getConfig(ConfigKey2.REGISTER_EMAIL_URL);
            }

            if (regType == USER_TYPE_MOBILE) {
                return ConfigManager.getInstance().getConfig(ConfigKey2.REGISTER_MOBILE_URL);
            }

            if (regType == USER_TYPE_USERNAME) {
                return ConfigManager.getInstance().getConfig(ConfigKey2.REGISTER_USERNAME_URL);
            }

            if (regType == USER_TYPE_MOBILE_CODE) {
                return ConfigManager.getInstance().getConfig(ConfigKey2.REGISTER_MOBILE_CODE_URL);

            }
            return ConfigManager.getInstance().getConfig(ConfigKey2.REGISTER_USERNAME_URL);
        }

        @Override
        public String getGetRequestParams() {
            // Every field travels in the POST body, so no query string is added.
            return "";
        }

        @Override
        public String getRequestModuleName() {
            return "User";
        }
    }
}
