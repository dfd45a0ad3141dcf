/*
 * Integer codes shared across modules: two permission request codes and three permission
 * identifiers.
 */
package com.obmebex.gdx.permission;

public class Permissions {

    public static final int MANDATORY_PERMISSION_REQUEST = 2001;
    public static final int OPTIONAL_PERMISSION_REQUEST = 2002;
    public static final int RECORD_AUDIO = 1001;
    public static final int EXTERNAL_STORAGE = 1002;
    public static final int READ_PHONE_STATE = 1003;
}
