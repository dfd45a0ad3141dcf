/*
 * An event with no fields; its type alone is what listeners receive.
 */
package com.zaltatro.common.base;

public class MainPageEvent {
    public MainPageEvent() {
    }
}
