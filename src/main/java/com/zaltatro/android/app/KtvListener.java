package com.zaltatro.android.app;

/**
 * The host of the main pages hears the screenshots taken over it (see
 * {@link com.zaltatro.common.base.AbsFrameworkActivity#onShot(String)}).
 */
public interface KtvListener {

    void onShot(String screenshot);
}
