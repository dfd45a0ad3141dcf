package com.zaltatro.fanxing.util;

import java.io.IOException;

public class ByteUtils {

    /** The text's bytes in the named charset; an unknown charset throws. */
    public static byte[] getBytes(String text, String charsetName) throws IOException {
        return text.getBytes(charsetName);
    }
}
