package com.zaltatro.common.youngmode2;

/**
 * Told when young mode is switched, so that the web pages follow.
 */
public interface WebSegueListener {

    void onWebSegueChanged(boolean isYoungModeOn);
}
