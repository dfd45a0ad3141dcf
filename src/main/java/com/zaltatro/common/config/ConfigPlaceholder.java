/*
 * Declares an empty class with no fields or methods.
 */
package com.zaltatro.common.config;

public class ConfigPlaceholder
{
}
