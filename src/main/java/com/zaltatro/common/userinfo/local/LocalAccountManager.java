package com.zaltatro.common.userinfo.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The accounts that have signed in on this device, each with how it signed in (2 password, 3 a
 * third-party app, 4 phone), newest last; kept in the app's preferences.
 */
public class LocalAccountManager {
    static final String PREFS = "kg_local_accounts";

    private static final LocalAccountManager INSTANCE = new LocalAccountManager();

    public static LocalAccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Remembers an account that signed in, and how. */
    public void record(String account, int type) {
        if (account != null && !account.isEmpty()) {
            prefs().edit().putInt(account, type).apply();
        }
    }

    public boolean hasLoginRecord() {
        return !prefs().getAll().isEmpty();
    }

    /** The accounts that signed in that way (any way when type is -1), at most limit of them (all when it is -1). */
    public List<String> getAccounts(int type, int limit) {
        List<String> accounts = new ArrayList<String>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (limit >= 0 && accounts.size() >= limit) {
                break;
            }
            if (type == -1 || Integer.valueOf(type).equals(entry.getValue())) {
                accounts.add(entry.getKey());
            }
        }
        return accounts;
    }

    /** How the account signed in, 0 when it never did here. */
    public int getAccountType(String account) {
        return prefs().getInt(account, 0);
    }
}
