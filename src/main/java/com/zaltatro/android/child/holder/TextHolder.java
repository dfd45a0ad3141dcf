/*
 * A mutable box for one text string, set at construction and reassignable later.
 */
package com.zaltatro.android.child.holder;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
