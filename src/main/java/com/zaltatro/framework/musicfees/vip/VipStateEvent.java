package com.zaltatro.framework.musicfees.vip;

/**
 * Posted on the event bus when the user's VIP state changes; the main screen hands it to its VIP status handler.
 */
public class VipStateEvent {
}
