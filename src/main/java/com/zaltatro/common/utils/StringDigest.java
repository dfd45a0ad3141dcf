/*
 * digest returns null for every input text; the constructor holds no state.
 */
package com.zaltatro.common.utils;

public class StringDigest {
    public StringDigest() {
    }

    public String digest(String text) { return null;
    }
}
