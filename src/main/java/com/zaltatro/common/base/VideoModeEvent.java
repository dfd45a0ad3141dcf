/*
 * An event built from one flag; it stores nothing, so only its type reaches subscribers.
 */
package com.zaltatro.common.base;

public class VideoModeEvent {
    public VideoModeEvent(boolean a0) {
    }
}
