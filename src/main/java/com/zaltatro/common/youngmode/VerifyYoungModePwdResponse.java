package com.zaltatro.common.youngmode;

import com.zaltatro.common.entity.ResultEntity;

/**
 * The server's check of a young mode password: result 1 when it matches.
 */
public class VerifyYoungModePwdResponse extends ResultEntity<VerifyYoungModePwdResponse.Data> {

    public static class Data {

        private int result;

        public int getResult() {
            return result;
        }
    }
}
