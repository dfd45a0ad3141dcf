package com.garsavik.aic.common.bean;

import java.io.Serializable;

/**
 * One page of a subcategory's videos, as the server sends it; the view takes it whole.
 */
public class VideoListResponse implements Serializable {
}
