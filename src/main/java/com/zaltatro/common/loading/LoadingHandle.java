/*
 * An empty base class, which LoadingToken extends under another name.
 */
package com.zaltatro.common.loading;

public class LoadingHandle {

}
