/*
 * Source-only marker for int parameters and fields that carry the config's orientation codes 0 or
 * 1.
 */
package com.garsavik.aic.common.agreement.dialog.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface OrientationType {

}
