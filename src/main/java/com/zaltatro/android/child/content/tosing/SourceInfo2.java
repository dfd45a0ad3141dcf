/*
 * Carries the source string reported on topic clicks and the flag that turns topic display on.
 */
package com.zaltatro.android.child.content.tosing;

/**
 * 数据来源及话题显示开关
 */
public class SourceInfo2 {
    public String source;
    public boolean enabled;

    public SourceInfo2(String source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }
}
