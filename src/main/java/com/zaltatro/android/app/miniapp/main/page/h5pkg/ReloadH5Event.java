package com.zaltatro.android.app.miniapp.main.page.h5pkg;

/**
 * Asks the mini-app's H5 main page to reload itself from its arguments.
 */
public class ReloadH5Event {
}
