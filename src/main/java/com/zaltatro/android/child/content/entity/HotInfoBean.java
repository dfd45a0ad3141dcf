/*
 * Holds two int counters, praise_num and sing_num, behind plain get/set pairs; an unset counter
 * reads 0 and nothing stops negative values.
 */
package com.zaltatro.android.child.content.entity;

import com.zaltatro.common.base.INoProguard;

public class HotInfoBean implements INoProguard {

    private int praise_num;
    private int sing_num;

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getSing_num() {
        return sing_num;
    }

    public void setSing_num(int sing_num) {
        this.sing_num = sing_num;
    }
}
