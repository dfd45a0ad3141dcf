/*
 * A class with no members of its own; PageKey extends it.
 */
package com.zaltatro.common.base.source;

public class PlaySource {

}
