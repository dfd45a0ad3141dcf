package com.zaltatro.common.constant;

public class PathConstants {
    /** The recordings' temporary folder (see {@link KugouPaths#RECORD_TEMP_DIR}). */
    public static final String RECORD_TEMP_DIR = KugouPaths.RECORD_TEMP_DIR;
}
