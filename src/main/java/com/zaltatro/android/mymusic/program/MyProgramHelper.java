/*
 * Tells whether a program is saved on this device by asking LocalProgramManager for its album id.
 */
package com.zaltatro.android.mymusic.program;

import com.zaltatro.android.mymusic.program.db.LocalProgramManager;

/** The user's saved programs. */
public class MyProgramHelper {

    public static boolean isProgramSaved(long userId, int albumId) {
        return LocalProgramManager.getInstance().contains(albumId);
    }
}
