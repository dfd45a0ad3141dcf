/*
 * An empty class with no fields or methods.
 */
package com.zaltatro.common.thread;

public class Instruction {

}
