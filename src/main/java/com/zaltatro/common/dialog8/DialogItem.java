/*
 * An empty class with no fields or methods beyond Object's.
 */
package com.zaltatro.common.dialog8;

public class DialogItem {

}
