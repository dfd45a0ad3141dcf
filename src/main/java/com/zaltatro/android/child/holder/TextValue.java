/*
 * Boxes one public text string that any holder of the object can reassign.
 */
package com.zaltatro.android.child.holder;

public class TextValue {
    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
