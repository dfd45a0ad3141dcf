// Stand-in for the tab-strip library's tab entry (the library is not served): a title and its two icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
