/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaltatro.common.youngmode.v2.event;

public class ChildModeEventType {
}
