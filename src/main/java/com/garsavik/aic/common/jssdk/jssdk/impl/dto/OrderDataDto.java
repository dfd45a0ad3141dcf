package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

/**
 * An order a page asks the app to pay or sign for; the cashier handlers pass it on as it came.
 */
public class OrderDataDto {
}
