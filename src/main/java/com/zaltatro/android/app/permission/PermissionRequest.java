package com.zaltatro.android.app.permission;

import com.zaltatro.android.app.k.DefaultKtvCallback;

/** A permission request's prompt: the plain floating window permission dialog. */
public class PermissionRequest extends DefaultKtvCallback {
}
