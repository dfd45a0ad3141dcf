/*
 * A run-time-retained annotation describing a page's look: title and title bar, status bar color
 * and style, header height, background, swipe back and mini bar. Every element has a default, so a
 * page states only what differs.
 */
package com.zaltatro.common.base.uiframe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PageConfig {
    int backgroundColor() default 0;
    int headerHeight() default 0;
    boolean hideTitle() default false;
    boolean lightStatusBar() default false;
    String pageName() default "";
    boolean showMiniBar() default false;
    int statusBarColor() default 0;
    boolean statusBarTransparent() default false;
    boolean swipeBack() default false;
    String title() default "";
    boolean titleBar() default false;
    int value() default 0;
}
