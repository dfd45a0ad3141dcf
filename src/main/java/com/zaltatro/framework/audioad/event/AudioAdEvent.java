package com.zaltatro.framework.audioad.event;

/**
 * Posted when an audio ad starts or ends, so the bar layer refreshes.
 */
public class AudioAdEvent {
}
