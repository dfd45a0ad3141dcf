package com.garsavik.aic.common.permission;

import android.Manifest;

/**
 * The permissions the course pages ask for.
 */
public final class Permission {

    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
