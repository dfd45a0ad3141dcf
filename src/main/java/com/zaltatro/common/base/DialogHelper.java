/*
 * Nests an option callback whose two methods default to doing nothing, so implementers override
 * only what they need.
 */
package com.zaltatro.common.base;

public class DialogHelper {
    public interface OptionListener {
        default void onNegativeClick() {
        }

        default void onOptionClick(int id) {
        }
    }
}
