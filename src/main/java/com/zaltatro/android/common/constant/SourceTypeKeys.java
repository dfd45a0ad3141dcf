package com.zaltatro.android.common.constant;

/** The argument that tells a list page where its list comes from (0: the user's own or a default list). */
public class SourceTypeKeys {
    public static final String KEY_SOURCE_TYPE = "source_type";
    public static final int TYPE_DEFAULT = 0;
}
