/*
 * Empty marker class: an instance carries no data beyond its type.
 */
package com.garsavik.aic.common.bean;

public class CouponUpdateEvent {

}
