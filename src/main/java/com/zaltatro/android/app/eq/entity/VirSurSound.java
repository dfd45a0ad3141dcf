package com.zaltatro.android.app.eq.entity;

/** A virtual surround sound effect of the effects page. */
public class VirSurSound extends ViperEntity {
}
