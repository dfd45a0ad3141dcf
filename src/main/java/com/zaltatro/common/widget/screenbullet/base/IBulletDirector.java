/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.zaltatro.common.widget.screenbullet.base;

public interface IBulletDirector {
}
