/*
 * Carries one PK rank tier as public fields, read directly by name with no accessors.
 */
package com.zaltatro.android.child.pk.bean;

import com.zaltatro.common.base.INoProguard;

/**
 * pk段位信息
 */
public class PKLevel implements INoProguard {
    public String small_level_name;
    public String big_level_name;
    public int level_base_star;
    public int upgrade_star_num;
    public int next_level;
}
