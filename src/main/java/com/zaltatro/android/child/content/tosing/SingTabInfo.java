package com.zaltatro.android.child.content.tosing;

/**
 * A tab's source label and its topic switch, as {@link SourceInfo2} holds them, with the tab's
 * own flag.
 */
public class SingTabInfo extends SourceInfo2 {
    public boolean flag;

    public SingTabInfo(String source, boolean enabled, boolean flag) {
        super(source, enabled);
        this.flag = flag;
    }
}
