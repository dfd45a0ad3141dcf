/*
 * An event whose getState returns 0 on every call.
 */
package com.zaltatro.common.base.maincontainer;

public class MainContainerStateEvent {
    public int getState() { return 0;
    }
}
