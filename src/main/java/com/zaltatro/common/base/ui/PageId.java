/*
 * A run-time-retained annotation carrying one integer page id, defaulting to 0.
 */
package com.zaltatro.common.base.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PageId {
    int id() default 0;
}
