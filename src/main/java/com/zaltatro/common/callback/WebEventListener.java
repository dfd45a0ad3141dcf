/*
 * Declares no methods, so implementing it requires no code.
 */
package com.zaltatro.common.callback;

public interface WebEventListener {

}
