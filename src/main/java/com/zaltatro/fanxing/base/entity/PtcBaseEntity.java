package com.zaltatro.fanxing.base.entity;

/** Marks the live (fanxing) protocol's entities and modules. */
public interface PtcBaseEntity {
}
