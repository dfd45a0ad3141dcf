/*
 * An empty class: it declares no fields or methods.
 */
package com.zaltatro.common.utils;

public class ActivityMonitor {

}
