package com.zaltatro.android.app.splash;

/**
 * The splash screen's loader slot (BaseSplashActivity.splashLoader): the splash keeps one while it
 * shows; no loader is handed to it in this build, so the slot stays empty.
 */
class CommentControllerImpl {
}
