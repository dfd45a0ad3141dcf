package com.zaltatro.common.module.dlna;

/** What controls a DLNA renderer for a player: the control point it sends its commands through. */
public interface DlnaController {
}
