/*
 * Stores and restores the signed-in user's profile through SettingsManager. It keeps the profile
 * in two forms: saveLoginData keeps the whole UserData as JSON under "user_data_json", and
 * saveUserData writes each field to its own key. A child-account JSON under
 * "child_user_data_json", when present, takes precedence in getUserData and supplies busi_vip in
 * buildUserData. buildUserData rebuilds a UserData from those separate keys plus
 * EnvironmentHelper's user info. The instance getters are reached through an eagerly created
 * singleton that holds no state; the other methods are static.
 */
package com.zaltatro.common.utils;

import android.text.TextUtils;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.preferences.provider.SettingMap;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.UnionVipRequest;

public class UserDataStore {

    /**
     * Created at class load; the instance has no fields, so sharing it has no ordering concerns.
     */
    private static final UserDataStore INSTANCE = new UserDataStore();

    public static UserDataStore getInstance() {
        return INSTANCE;
    }

    /** The WeChat name bound to the account: this version's login reply carries none, so it is empty. */
    public String getWechatName() {
        return "";
    }

    /** The signed-in user's photo (its image url). */
    public String getUserPhoto() {
        // Read live from EnvironmentHelper on each call, with no caching here.
        return EnvironmentHelper.getUserImageUrl();
    }

    /**
     * A non-empty child record always wins. Otherwise the login JSON is parsed, with an
     * empty-string default when nothing is stored, and what that yields is up to
     * UserDataJsonParser.
     */
    public static UserData getUserData() {
        String userStr = SettingsManager.getInstance().getString(
                "child_user_data_json", "");
        if (TextUtils.isEmpty(userStr))
            return com.zaltatro.common.useraccount.entity.UserDataJsonParser.parse(SettingsManager.getInstance().getString(
                    "user_data_json", ""));
        else
            return UnionVipRequest.parseUserData(userStr);
    }

    public static void saveUserData(UserData userData) {
        // All fields go into one SettingMap and are written with a single save call. The key
        // strings are the storage contract: renaming one leaves values saved under the old key
        // unread.
        SettingMap map = new SettingMap();
        map.put("userid", userData.getUserid());
        map.put("loveusername", userData.getUserName());
        map.put("user_true_name", userData.getTrueName());
        map.put("love_login_nick_name", userData.getNickName());
        map.put("user_sex", userData.getSex());
        map.put("user_image_url", userData.getImageUrl());
        map.put("user_score", userData.getScore());
        map.put("localviptype", userData.getVipType());
        map.put("year_vom_type", userData.getYearVipType());
        map.put("user_vip_begin_time", userData.getVipBeginTime());
        map.put("user_vip_end_time", userData.getVipEndTime());
        map.put("user_reg_time", userData.getRegTime());
        map.put("user_province", userData.getProvince());
        map.put("user_city", userData.getCity());
        map.put("user_memo", userData.getMemo());
        map.put("user_signature", userData.getSignature());
        map.put("user_tags", userData.getTags());
        map.put("user_last_login_time", userData.getLastLoginTime());
        map.put("user_birthday", userData.getBirthday());
        map.put("user_vip_clearday", userData.getVipClearDay());
        map.put("user_security_email", userData.getSecurityEmail());
        map.put("user_bind_mail", userData.getBindMail());
        map.put("user_bind_phone", userData.getBindPhone());
        map.put("user_question_id", userData.getQuestionId());
        map.put("user_servertime", userData.getServerTime());
        map.put("user_tags", userData.getTags());
        map.put("user_music_type", userData.getMusicType());
        map.put("user_m_is_old", userData.getMIsOld());
        map.put("user_music_begin_time", userData.getMusicBeginTime());
        map.put("user_music_end_time", userData.getMusicEndTime());
        map.put("user_roam_type", userData.getRoamType());
        map.put("user_roam_begin_time", userData.getRoamBeginTime());
        map.put("user_roam_end_time", userData.getRoamEndTime());

        // Child-VIP state is stored beside the adult fields in the same batch.
        map.put("KEY_IS_CHILD_VIP", userData.getChildIsVip());
        map.put("child_vip_end_time", userData.getChildVipEndTime());
        SettingsManager.getInstance().save(map);

        // Runs after the batch save; the image url is also passed through its dedicated saver, and
        // the server time is handed to DisplayUtils.
        SettingsManager.getInstance().saveUserImageUrl(userData.getImageUrl());
        DisplayUtils.updateServerTime(userData.getServerTime());
    }

    /** The login reply's user as it came, read back by {@link #getUserData()} while no child account is saved. */
    public static void saveLoginData(UserData userData) {
        SettingsManager.getInstance().putString("user_data_json", new com.google.gson.Gson().toJson(userData));
    }

    /**
     * Combines EnvironmentHelper's user id and true name with the separate SettingsManager fields.
     * An empty nickname is replaced by a fixed placeholder string. From a saved child record, only
     * busi_vip is copied over.
     */
    public static UserData buildUserData() {
        com.zaltatro.common.userinfo.entity.CommonUserInfo info = EnvironmentHelper.getUserInfo();
        long userId = info.userId;
        String account = SettingsManager.getInstance().getAccount();
        String nickname = SettingsManager.getInstance().getNickName();
        String truename = info.trueName;
        String sex = SettingsManager.getInstance().getSex();
        String email = SettingsManager.getInstance().getEmail();
        String province = SettingsManager.getInstance().getProvince();
        String city = SettingsManager.getInstance().getCity();
        int vipType = SettingsManager.getInstance().getVipType();
        int kubi = SettingsManager.getInstance().getKubi();
        String servertime = SettingsManager.getInstance().getServerTime();
        String sign = SettingsManager.getInstance().getSign();
        UserData userData = UserData.create();
        userData.setUserid(userId);
        userData.setAccount(account);
        userData.setNickName(TextUtils.isEmpty(nickname) ? "网络错误" : nickname);
        userData.setTrueName(truename);
        userData.setSex(Integer.valueOf(sex).intValue());
        userData.setVipType(vipType);
        userData.setKubi(kubi);
        userData.setProvince(province);
        userData.setCity(city);
        userData.setEmail(email);
        userData.setServerTime(servertime);
        userData.setSign(sign);
        String userStr = SettingsManager.getInstance().getString("child_user_data_json", "");
        if (DebugLog.isDebug)
            DebugLog.debug("saved_userStr", userStr);
        // Without a child record, busi_vip stays at whatever UserData.create gives.
        if (!TextUtils.isEmpty(userStr)) {
            UserData savedData = UnionVipRequest.parseUserData(userStr);
            userData.setBusi_vip(savedData.getBusi_vip());
            if (DebugLog.isDebug)
                DebugLog.debug("saved_userData", com.zaltatro.fanxing.pro.util.GsonProvider.getGson().toJson(savedData));
        }

        return userData;
    }

    public static void saveUserDataWithLoveSign(UserData userData) {
        // An empty love sign leaves the stored value as it was instead of overwriting it;
        // saveUserData runs in both cases.
        if (TextUtils.isEmpty(userData.getLoveSign()) == false) {
            SettingMap map = new SettingMap();
            map.put("lovesign", userData.getLoveSign());
            if (TextUtils.isEmpty(userData.getLoveSign())) {
                com.zaltatro.common.userinfo.manager.UserInfoManager.getInstance().clearLoveSign();
            }

            SettingsManager.getInstance().save(map);
        }
        saveUserData(userData);
    }

}
