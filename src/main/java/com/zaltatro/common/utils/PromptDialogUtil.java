/*
 * Holds a shared isDialogShowing object, null until assigned, and an empty PromptInfo type.
 */
package com.zaltatro.common.utils;

public class PromptDialogUtil {
    public static Object isDialogShowing;

    public static class PromptInfo {
    }
}
