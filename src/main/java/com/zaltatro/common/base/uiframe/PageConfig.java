package com.zaltatro.common.base.uiframe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PageConfig {
    int value() default 0;
}
