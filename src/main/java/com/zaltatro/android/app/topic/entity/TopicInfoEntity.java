package com.zaltatro.android.app.topic.entity;

/**
 * A topic's feed whose items are of type T; feeds that extend it add their own fields.
 */
public class TopicInfoEntity<T> {
}
