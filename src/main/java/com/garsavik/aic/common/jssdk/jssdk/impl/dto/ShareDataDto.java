package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

/**
 * What a page asks the app to share; the handler passes it on as it came.
 */
public class ShareDataDto {
}
