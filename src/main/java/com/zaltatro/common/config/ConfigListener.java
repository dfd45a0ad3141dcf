/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zaltatro.common.config;

public class ConfigListener {

}
