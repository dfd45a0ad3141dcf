package com.zaltatro.common.youngmode;

import com.zaltatro.common.entity.ResultEntity;

/**
 * The young mode switch as the server keeps it for the user.
 */
public class GetYoungModeStateResponse extends ResultEntity<GetYoungModeStateResponse.DataBean> {

    public static class DataBean {

        private int enable;

        public int getEnable() {
            return enable;
        }

        public boolean isYoungModeOpen() {
            return enable == 1;
        }
    }
}
