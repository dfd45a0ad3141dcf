/*
 * Offers showLoading and hideLoading calls, both with empty bodies.
 */
package com.zaltatro.common.interfaces.loading;

public class LoadingController {
    public void hideLoading() {
    }

    public void showLoading() {
    }
}
