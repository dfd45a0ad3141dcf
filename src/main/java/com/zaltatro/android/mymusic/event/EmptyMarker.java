/*
 * Has no fields or methods, so only the type itself carries meaning.
 */
package com.zaltatro.android.mymusic.event;

public class EmptyMarker {
}
