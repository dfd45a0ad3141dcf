/*
 * Declares an empty class with no fields or behavior.
 */
package com.zaltatro.common.config.entity;

public class ConfigResponse {

}
