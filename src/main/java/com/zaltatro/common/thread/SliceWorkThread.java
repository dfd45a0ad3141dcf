/*
 * A Thread subclass that adds nothing to Thread.
 */
package com.zaltatro.common.thread;

public class SliceWorkThread extends Thread {

}
