/*
 * Exposes one static DIALOG field of its own type, null until some code assigns it.
 */
package com.zaltatro.common.skinpro.type;

public class SkinDialogType {
    public static SkinDialogType DIALOG;
}
