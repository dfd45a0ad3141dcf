/*
 * A run-time-retained annotation with a single title element, which has a default value.
 */
package com.zaltatro.common.base.uiframe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FrameConfig {
    String title() default "";
}
