package com.zaltatro.common.useraccount;

import com.zaltatro.common.utils.KGLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The results of single-sign-on logins that web pages finish, kept by the page that asked
 * ({@code pageSource}) until that page reads them.
 */
public class SsaResultHelper {

    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> ACCOUNT_IDS = new ConcurrentHashMap<>();

    public static void notifyLoginResult(boolean success, String token, String pageSource) {
        KGLog.d("SsaResultHelper", pageSource + " login " + success);
        if (pageSource == null) {
            return;
        }
        if (success && token != null) {
            TOKENS.put(pageSource, token);
        } else {
            TOKENS.remove(pageSource);
        }
    }

    public static void notifyAccountId(String accountId, String pageSource) {
        if (pageSource == null) {
            return;
        }
        if (accountId != null) {
            ACCOUNT_IDS.put(pageSource, accountId);
        } else {
            ACCOUNT_IDS.remove(pageSource);
        }
    }

    /** The token that the login for {@code pageSource} gave, taken once. */
    public static String takeToken(String pageSource) {
        return pageSource == null ? null : TOKENS.remove(pageSource);
    }

    public static String takeAccountId(String pageSource) {
        return pageSource == null ? null : ACCOUNT_IDS.remove(pageSource);
    }
}
