package com.zaltatro.fanxing.base.entity;

/** Marks the entities and modules handed between the host and the live pages. */
public interface PtcBaseEntity {
}
