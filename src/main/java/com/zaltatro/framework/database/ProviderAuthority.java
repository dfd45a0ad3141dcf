package com.zaltatro.framework.database;

/** The authority of the app's content provider, as the contract's Uris write it. */
public final class ProviderAuthority {
    private static final String AUTHORITY = "com.zaltatro.android.child.provider";

    private ProviderAuthority() {
    }

    public static String getAuthority() {
        return AUTHORITY;
    }
}
