package com.zaltatro.common.dialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How much a dialog dims what lies behind it (read by DocileDialog from the dialog's class). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DimAmount {
    float value() default 100.0F;

    float dimAmount() default 100.0F;
}
