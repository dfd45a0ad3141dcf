/*
 * Stand-in for a tab bar library (com.flyco.tablayout), which the registries here don't serve:
 * a row of text tabs, one per entry, that tells its listener which tab the user picks.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
