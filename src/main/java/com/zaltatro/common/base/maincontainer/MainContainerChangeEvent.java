/*
 * Carries two public flags, whether the bottom tab and the playing bar show; both start false.
 */
package com.zaltatro.common.base.maincontainer;

public class MainContainerChangeEvent {
    public boolean showBottomTab;

    public boolean showPlayingBar;
}
