package com.zaltatro.android.monthlyproxy;

/** How often the carrier data-plan dialog may be offered: every SHOW_INTERVAL-th counted start. */
public class ProxyDialogConfig {
    public static final int SHOW_INTERVAL = 3;
}
