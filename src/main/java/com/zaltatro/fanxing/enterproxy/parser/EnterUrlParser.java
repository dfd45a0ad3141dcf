package com.zaltatro.fanxing.enterproxy.parser;

import com.zaltatro.fanxing.enterproxy.EnterParams;

/** Turns a shared live link into the params the live module enters a room with. */
public class EnterUrlParser {

    public EnterParams.UrlParams parse(String url) {
        return new EnterParams.UrlParams(url);
    }
}
