package com.garsavik.aic.common.bean;

import java.io.Serializable;

/**
 * The server's answer to a synced item progress; the callers pass it on whole.
 */
public class ProgressBean implements Serializable {
}
