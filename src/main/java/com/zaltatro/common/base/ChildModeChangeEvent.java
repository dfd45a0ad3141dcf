/*
 * Holds one public flag, normalMode, which is false until a caller sets it.
 */
package com.zaltatro.common.base;

public class ChildModeChangeEvent {
    public boolean normalMode;
}
