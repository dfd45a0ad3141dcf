package com.zaltatro.common.userinfo.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user account store: the signed-in user's id, name and login token, and the accounts that signed in on
 * this device (newest first, with the platform they signed in with), kept in the app's preferences.
 */
public class UserInfoManager {

    private static final String PREFS = "kg_user_accounts";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_ACCOUNTS = "accounts";

    /** An account that signed in on this device. */
    public static class Account {
        public long userId;
        public String userName;
        public String token;
        public long loginTime;
        /** How it signed in: 0 other, 1 phone, 2 WeChat, ... ; -1 not known. */
        public int platform = -1;
    }

    private static UserInfoManager instance;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Makes the user the signed-in one, with the token the server gave. */
    public void saveToken(String token, long userId) {
        prefs().edit().putString(KEY_TOKEN, token).putLong(KEY_USER_ID, userId).apply();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void saveUserName(long userId, String userName) {
        prefs().edit().putString("username_" + userId, userName).apply();
    }

    /** Records the platform the account of that user name signed in with. */
    public synchronized void saveLoginPlatform(String userName, int platform) {
        List<Account> accounts = readAccounts();
        for (Account account : accounts) {
            if (TextUtils.equals(account.userName, userName)) {
                account.platform = platform;
            }
        }
        writeAccounts(accounts);
    }

    /**
     * Records a sign-in of an account, which moves to the front; a null login time keeps the one recorded
     * before, and a platform recorded before is kept.
     */
    public synchronized void saveAccount(String userName, String token, long userId, Long loginTime) {
        List<Account> accounts = readAccounts();
        Account account = null;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).userId == userId) {
                account = accounts.remove(i);
                break;
            }
        }
        if (account == null) {
            account = new Account();
            account.userId = userId;
        }
        account.userName = userName;
        account.token = token;
        if (loginTime != null) {
            account.loginTime = loginTime;
        }
        accounts.add(0, account);
        writeAccounts(accounts);
    }

    /** Up to limit accounts, newest first, of one platform (-1: of any). */
    public synchronized List<Account> getAccounts(int limit, int platform) {
        List<Account> result = new ArrayList<Account>();
        for (Account account : readAccounts()) {
            if (result.size() >= limit) {
                break;
            }
            if (platform == -1 || account.platform == platform) {
                result.add(account);
            }
        }
        return result;
    }

    /** Signs the user out of the store: no token and no user id. */
    public void clear() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER_ID).apply();
    }

    /** Signs the user out and forgets the signed-in user's name and account's token. */
    public void clearUserInfo() {
        long userId = prefs().getLong(KEY_USER_ID, 0);
        clear();
        forget(userId);
    }

    /** Forgets the account of a user (its key is the user id); signs it out when it is the signed-in one. */
    public void clearUserInfo(String userKey) {
        long userId;
        try {
            userId = Long.parseLong(userKey);
        } catch (NumberFormatException e) {
            return;
        }
        if (prefs().getLong(KEY_USER_ID, 0) == userId) {
            clear();
        }
        forget(userId);
    }

    private synchronized void forget(long userId) {
        prefs().edit().remove("username_" + userId).apply();
        List<Account> accounts = readAccounts();
        for (Account account : accounts) {
            if (account.userId == userId) {
                account.token = "";
            }
        }
        writeAccounts(accounts);
    }

    private List<Account> readAccounts() {
        List<Account> accounts = new ArrayList<Account>();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY_ACCOUNTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Account account = new Account();
                account.userId = json.optLong("userid");
                account.userName = json.optString("username");
                account.token = json.optString("token");
                account.loginTime = json.optLong("logintime");
                account.platform = json.optInt("platform", -1);
                accounts.add(account);
            }
        } catch (JSONException e) {
            accounts.clear();
        }
        return accounts;
    }

    private void writeAccounts(List<Account> accounts) {
        JSONArray array = new JSONArray();
        try {
            for (Account account : accounts) {
                array.put(new JSONObject().put("userid", account.userId).put("username", account.userName)
                        .put("token", account.token).put("logintime", account.loginTime)
                        .put("platform", account.platform));
            }
        } catch (JSONException e) {
            return;
        }
        prefs().edit().putString(KEY_ACCOUNTS, array.toString()).apply();
    }
}
