package com.zaltatro.common.events;

/**
 * Posted when the play bar is shown or hidden.
 */
public class PlayBarStateEvent {
}
