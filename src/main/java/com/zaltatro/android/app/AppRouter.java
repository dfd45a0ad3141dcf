package com.zaltatro.android.app;

/**
 * The main screen's router, kept by MediaActivity; pages are opened through NavigationUtils.
 */
public class AppRouter {
}
