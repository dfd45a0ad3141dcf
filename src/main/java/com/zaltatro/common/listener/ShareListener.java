/*
 * An empty, non-final class with no members of its own.
 */
package com.zaltatro.common.listener;

public class ShareListener {

}
