/*
 * Every callback defaults to a no-op, so implementers override only the ones they need.
 */
package com.zaltatro.common.dialog8;

public interface DialogClickListener {
    default void onNegativeClick() {
    }

    default void onOptionClick(DialogOption option) {
    }

    default void onPositiveClick() {
    }
}
