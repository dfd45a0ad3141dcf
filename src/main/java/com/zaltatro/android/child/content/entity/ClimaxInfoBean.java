/*
 * Stores three timing values as public Strings, with no accessors or parsing.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

public class ClimaxInfoBean implements INoProguard {

    public String start_time;
    public String end_time;
    public String timelength;

}
