/*
 * Holds a fixed short type tag and a float value; the value stays 0 when the one-argument
 * constructor is used and can only be read afterwards.
 */
package com.zaltatro.android.app.player.domain.func.param;

import com.zaltatro.android.app.player.event.KtvCallback;

public class ParamValue implements KtvCallback {
    public final short type;
    private float value;

    public ParamValue(short type) {
        this.type = type;
    }

    public ParamValue(short type, float value) {
        this.type = type;
        this.value = value;
    }


    public float getValue() {
        return value;
    }
}
