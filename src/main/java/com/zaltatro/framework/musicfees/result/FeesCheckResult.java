package com.zaltatro.framework.musicfees.result;

/** FeesCheckResult: the values its callers read and set. */
public class FeesCheckResult {
    public int usedCount;
    public int freeCount;


}
