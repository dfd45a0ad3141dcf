/*
 * Holds fixed string labels and separate integer codes for network connection types.
 */
package com.zaltatro.task.sdk.tool;

public class NetworkType {
	public static final String WIFI = "wifi";
	public static final String NET_4G = "4G";
	public static final String NET_3G = "3G";
	public static final String NET_2G = "2G";
	public static final String NET_2G_CMNET = "cmnet";
	public static final String NET_2G_CMWAP = "cmwap";
	public static final String NONETWORK = "nonetwork";
	public static final String UNKNOWN = "unknown";

	/**
	 * The integer codes do not follow the order of the string labels above, so a label cannot be
	 * turned into a code by its position.
	 */
	public static final int NET_OTHER_INT = 0;
	public static final int NET_4G_INT = 1;
	public static final int NET_WIFI_INT = 2;
	public static final int NET_3G_INT = 3;
	public static final int NET_2G_INT = 4;

}
