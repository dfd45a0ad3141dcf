/*
 * create returns null for any arguments, and KGCommonButton.setButtonState ignores a null state.
 */
package com.zaltatro.common.widget.button;

public class StateFactory {
    public static AbsButtonState create(Object context, int type, int style, int color, boolean enabled) { return null;
    }
}
