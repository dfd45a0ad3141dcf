/*
 * A marker interface with no methods, so any class can implement it.
 */
package com.zaltatro.common.base.lifecycle.host;

public interface ActivityCallback {

}
