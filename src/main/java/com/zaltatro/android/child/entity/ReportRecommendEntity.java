/*
 * Write-only report item: callers fill action, ts, key and count through the setters, and nothing
 * here reads them back.
 */
package com.zaltatro.android.child.entity;

import com.zaltatro.common.base.INoProguard;

/**
 * One played or collected song reported to the recommendations.
 */
public class ReportRecommendEntity implements INoProguard {

    private String action;
    private int ts;
    private String key;
    private int count;

    public void setAction(String action) {
        this.action = action;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
