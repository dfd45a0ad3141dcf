/*
 * A run-time-retained annotation holding one integer page id, 0 when not given.
 */
package com.zaltatro.common.base.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PageInfo {
    int id() default 0;
}
