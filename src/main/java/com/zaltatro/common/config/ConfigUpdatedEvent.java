/*
 * Declares an empty class with no state or methods.
 */
package com.zaltatro.common.config;

public class ConfigUpdatedEvent {

}
