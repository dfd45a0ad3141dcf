/*
 * An event built from one boolean flag, which it does not keep.
 */
package com.zaltatro.common.base.maincontainer;

public class YoungModeStateEvent {
    public YoungModeStateEvent(boolean a0) {
    }
}
