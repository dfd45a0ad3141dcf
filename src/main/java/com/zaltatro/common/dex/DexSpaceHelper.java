/*
 * getAvailableSize returns a constant 0 without measuring anything.
 */
package com.zaltatro.common.dex;

public class DexSpaceHelper {
    public static int getAvailableSize() { return 0;
    }
}
