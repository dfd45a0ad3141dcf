package com.zaltatro.framework.musicfees;

/** A download waits for Wi-Fi (downloads on the mobile network are off). */
public class WifiOnlyDownloadEvent {
}
