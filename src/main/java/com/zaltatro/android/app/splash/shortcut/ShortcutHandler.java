/*
 * Maps the launcher shortcut's "shortcut" extra to a playback call.
 */
package com.zaltatro.android.app.splash.shortcut;

import android.content.Intent;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The launcher shortcuts: "play" starts playback, "pause" pauses it. */
public class ShortcutHandler {

    public static void handle(Intent intent) {
        String target = intent.getStringExtra("shortcut");
        // The constant-first equals tolerates a missing extra; any other value does nothing.
        if ("play".equals(target)) {
            PlaybackServiceUtil.play();
        } else if ("pause".equals(target)) {
            PlaybackServiceUtil.pause();
        }
    }
}
