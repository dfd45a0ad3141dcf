/*
 * Exposes one static DIALOG field of its own type, null until some code assigns it.
 */
package com.zaltatro.common.skinpro.entity;

public class SkinImageType {
    public static SkinImageType DIALOG;
}
