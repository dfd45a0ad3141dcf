/*
 * Both methods default to empty, so an implementer writes only the ones it needs.
 */
package com.zaltatro.common.dialog8;

public interface OptionListener {
    default void onNegativeClick() {
    }

    default void onOptionClick(DialogOption option) {
    }
}
