package com.zaltatro.fanxing.svcoreplayer.utils;

/**
 * Marks a class as an entity of the video and live servers' replies: the classes that their JSON is read into.
 */
public interface BaseEntity {
}
