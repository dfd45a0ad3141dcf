/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.zaltatro.common.widget.screenbullet;

public class CommentEntity {
}
