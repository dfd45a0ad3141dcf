/*
 * A listener base whose onPositiveClick does nothing until a subclass overrides it.
 */
package com.zaltatro.common.dialog8;

public class AbsOnDialogClickListener {
    public AbsOnDialogClickListener() {
    }

    public void onPositiveClick() {
    }
}
