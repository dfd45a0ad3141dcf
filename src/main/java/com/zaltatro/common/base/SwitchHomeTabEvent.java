/*
 * An event that carries a home tab value in a public long field.
 */
package com.zaltatro.common.base;

public class SwitchHomeTabEvent {
    public long tab;
}
