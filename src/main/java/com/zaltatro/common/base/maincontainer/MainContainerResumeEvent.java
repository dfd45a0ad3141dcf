/*
 * An event with no fields, so only its type can tell a receiver anything.
 */
package com.zaltatro.common.base.maincontainer;

public class MainContainerResumeEvent {

}
