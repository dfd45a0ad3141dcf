/*
 * Declares the calls the app makes into the loaded karaoke plug-in: entering from a JSON payload
 * or from song and room values, opening a cover opus, starting a download, and opening a named
 * page with arguments.
 */
package com.zaltatro.ktv.delegate;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry points of the karaoke plug-in that the app calls once the plug-in is loaded.
 */
public interface KtvTarget {
    void handleEnterJson(String json);

    /**
     * The handleEnterJson overloads differ only in their parameters, and the arguments decide at
     * compile time which one runs.
     */
    void handleEnterJson(Activity activity, int type, String id, long audioId, String name, String mic, String songName);

    void handleEnterJson(Activity activity, String name, long id, String coverSongId, String mic, String songName, long roomId, String coverOpusList);

    void handleEnterCoverOpus(Activity activity, String name, long id, String coverSongId, String mic, String songName, long roomId, String coverOpusList);

    void startDownload(Activity activity, int type, String songId, String songName, String extraInfo);

    void startFragment(String name, Bundle arguments);
}
