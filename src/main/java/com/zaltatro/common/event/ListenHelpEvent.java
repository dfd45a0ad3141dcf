package com.zaltatro.common.event;

/**
 * Posted when the user asks for help with listening.
 */
public class ListenHelpEvent {
}
