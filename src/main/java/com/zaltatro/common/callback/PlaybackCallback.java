/*
 * Has no fields or methods; an instance holds no state.
 */
package com.zaltatro.common.callback;

public class PlaybackCallback {

}
