/*
 * One static end() call, taking no arguments and returning nothing.
 */
package com.zaltatro.common.widget.loading;

public class LoadingApmHelper {
    public static void end() {
    }
}
