/*
 * Takes a token with the data; KGPermission's onGranted passes a null token.
 */
package com.zaltatro.common.permission;

public interface GrantAction<T0> {
    void onTokenAction(String token, T0 data);
}
