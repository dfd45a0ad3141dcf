/*
 * A one-method contract: implementers supply updateSkin, taking no arguments and returning
 * nothing.
 */
package com.zaltatro.common.skinpro.widget;

public interface SkinUpdatable {
    void updateSkin();
}
