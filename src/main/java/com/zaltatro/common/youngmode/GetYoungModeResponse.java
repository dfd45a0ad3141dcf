package com.zaltatro.common.youngmode;

import com.zaltatro.common.entity.ResultEntity;

/**
 * The teenager status of the user as the server reports it.
 */
public class GetYoungModeResponse extends ResultEntity<Object> {
}
