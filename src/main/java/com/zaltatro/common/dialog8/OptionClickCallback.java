/*
 * Both methods default to empty, so an implementer overrides only the clicks it handles.
 */
package com.zaltatro.common.dialog8;

public interface OptionClickCallback {
    default void onNegativeClick() {
    }

    default void onOptionClick(DialogOption option) {
    }
}
