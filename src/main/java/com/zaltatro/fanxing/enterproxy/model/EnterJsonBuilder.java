package com.zaltatro.fanxing.enterproxy.model;

import com.zaltatro.fanxing.enterproxy.EnterParams;

/** Turns a jump's json into the params the live module enters a room with. */
public class EnterJsonBuilder {

    public EnterParams.JsonParams build(String json) {
        return new EnterParams.JsonParams(json);
    }
}
