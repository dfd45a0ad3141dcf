/*
 * Declares an empty class that has no fields or methods.
 */
package com.zaltatro.common.config;

public class ConfigUpdateEvent {

}
