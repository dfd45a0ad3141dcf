package com.zaltatro.common.sharev2.result;

/**
 * Whether sharing through a channel worked.
 */
public class ShareResult {

    public boolean success;
}
