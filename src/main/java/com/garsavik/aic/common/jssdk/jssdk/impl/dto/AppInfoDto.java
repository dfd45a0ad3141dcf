package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

/**
 * A page's request for the app's information.
 */
public class AppInfoDto {
}
