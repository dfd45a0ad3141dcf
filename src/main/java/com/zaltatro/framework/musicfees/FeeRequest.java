package com.zaltatro.framework.musicfees;

/** FeeRequest: the values its callers read and set. */
public class FeeRequest {
    public static final String DEFAULT_SOURCE = "default_source";


}
