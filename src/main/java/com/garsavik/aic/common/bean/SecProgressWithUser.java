package com.garsavik.aic.common.bean;

import java.io.Serializable;

/**
 * The user's progress through one section, as the server sends it; the callers pass it on whole.
 */
public class SecProgressWithUser implements Serializable {
}
