/*
 * An empty marker interface: it declares no methods, so implementing it only adds the type.
 */
package com.zaltatro.common.base;

public interface INoProguard {

}
