/*
 * Single-method supplier of a room id as a long.
 */
package com.zaltatro.fanxing.media;

/**
 *<这个用来获取房间id>
 */
public interface RoomIdSource {
    long getRoomId();
}
