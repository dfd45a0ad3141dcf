package com.zaltatro.common.module.dlna;

/** A device that the DLNA search found: its kind (1 one known by its id, 2 one known by its name), id and name. */
public interface DlnaDevice {

    int getType();

    String getId();

    String getName();
}
