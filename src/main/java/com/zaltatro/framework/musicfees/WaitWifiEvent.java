package com.zaltatro.framework.musicfees;

/** The downloads asked for wait for Wi-Fi before they start. */
public class WaitWifiEvent {
}
