/*
 * Adds a static builder() shortcut to LoadStateController's failure-view calls.
 */
package com.zaltatro.common.loadstate;

public class LoadStateHelper extends LoadStateController {
    public static LoadStateBuilder builder() {
        return LoadStateBuilder.create();
    }
}
