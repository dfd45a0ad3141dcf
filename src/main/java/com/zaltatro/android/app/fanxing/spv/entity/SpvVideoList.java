package com.zaltatro.android.app.fanxing.spv.entity;

import java.util.ArrayList;
import java.util.List;

/** A page of recommended short videos as the server gives it. */
public class SpvVideoList {

    private final List<SpvVideoEntry> entries = new ArrayList<>();

    public List<SpvVideoEntry> getEntries() {
        return entries;
    }
}
