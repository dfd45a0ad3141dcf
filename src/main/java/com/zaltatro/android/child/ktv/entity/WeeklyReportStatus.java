/*
 * Single-field data object holding an int result.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.common.base.INoProguard;

public class WeeklyReportStatus implements INoProguard {
    public int result;
}
