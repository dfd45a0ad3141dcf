/*
 * Has no state or behaviour; instances differ only by identity.
 */
package com.zaltatro.android.child.holder;

public class EmptyMarkerTwo {
}
