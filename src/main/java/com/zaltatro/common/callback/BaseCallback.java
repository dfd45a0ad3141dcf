/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.zaltatro.common.callback;

public interface BaseCallback {

}
