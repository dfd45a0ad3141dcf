/*
 * Names the runtime permissions the app asks for, either one at a time or as groups that
 * Runtime.permission(String[]...) flattens.
 */
package com.zaltatro.common.permission;

import android.Manifest;

/** Runtime permissions, and the groups that are asked for together. */
public class Permission {
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final class Group {
        /**
         * Storage asks for reading and writing together; writing is also named on its own above.
         */
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    }
}
