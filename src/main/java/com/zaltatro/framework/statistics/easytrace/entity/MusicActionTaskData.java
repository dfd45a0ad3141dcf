package com.zaltatro.framework.statistics.easytrace.entity;

import java.io.Serializable;

/**
 * A song that a music action (collect, favourite, ...) was done on, as the action's broadcast carries it.
 */
public class MusicActionTaskData implements Serializable {

    private static final long serialVersionUID = 1L;

    public long audioId;
    public String hash;
}
