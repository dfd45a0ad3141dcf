package com.zaltatro.common.share.model;

/** A share that the user called off. */
public class ShareCancel {
}
