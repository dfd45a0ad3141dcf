/*
 * Card view holders implement this to veto swipes and to hear that they have become the top card.
 */
package com.zaltatro.android.app.video.photoLooper;

public interface PhotoLooperHolder {
    /*
    * 滑动卡片 是否可以消失
    * */
    boolean canSwipeAway();
    /*
    * 成为顶部卡片
    * */
    void onBecomeTop();
}
