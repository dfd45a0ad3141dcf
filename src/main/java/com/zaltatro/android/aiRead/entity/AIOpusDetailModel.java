package com.zaltatro.android.aiRead.entity;

import com.zaltatro.android.aiRead.playmgr.KGAIOpusData;

/** The AI radio service's answer to an opus's detail query: status 1 with the opus's data. */
public class AIOpusDetailModel {
    public int status;
    public int error_code;
    public KGAIOpusData data;

    public boolean isSuccess() {
        return status == 1;
    }

    public KGAIOpusData getData() {
        return data;
    }
}
